package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * A tinted speck that drifts, steps through eight frames and fades. A red of 0 asks for the
 * subclass's default colour; the subclass also gives the base life in ticks and the upward lift
 * added each tick.
 */
public abstract class SpeckParticle extends AgingParticle {
    private final double lift;

    protected SpeckParticle(World world, double x, double y, double z, float red, float green, float blue,
            float defaultRed, float defaultGreen, float defaultBlue, double life, double lift) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.lift = lift;
        this.motionX *= 0.1D;
        this.motionY *= 0.1D;
        this.motionZ *= 0.1D;
        if (red == 0.0F) {
            red = defaultRed;
            green = defaultGreen;
            blue = defaultBlue;
        }
        float shade = (float) Math.random() * 0.4F + 0.6F;
        this.red = ((float) (Math.random() * 0.2D) + 0.8F) * red * shade;
        this.green = ((float) (Math.random() * 0.2D) + 0.8F) * green * shade;
        this.blue = ((float) (Math.random() * 0.2D) + 0.8F) * blue * shade;
        this.scale *= 0.75F;
        this.maxAge = (int) (life / (Math.random() * 0.8D + 0.2D));
        this.noClip = false;
        this.textureIndex = 0;
    }

    @Override
    public void onUpdate() {
        this.startTick();
        this.textureIndex = 0 + Math.max(0, 7 - this.age * 8 / this.maxAge);
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }
        this.motionY += this.lift;
        this.slowDown(0.96D);
        this.rubGround();
    }
}
