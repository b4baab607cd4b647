/*
 * Aims a grey-white spark with 40% of the given speed over a tenth of the base start motion; each
 * tick it ages, moves, warms toward red as green and blue fade, then slows and falls.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Critical-hit spark: flies out fast, slows by 30% a tick, falls lightly and shrinks away.
 */
public class CritParticle extends AgingParticle {

    public CritParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.1D;
        this.motionY *= 0.1D;
        this.motionZ *= 0.1D;
        this.motionX += velocityX * 0.4D;
        this.motionY += velocityY * 0.4D;
        this.motionZ += velocityZ * 0.4D;
        float shade = (float) (Math.random() * 0.3D + 0.6D);
        this.red = shade;
        this.green = shade;
        this.blue = shade;
        this.scale *= 0.75F;
        // Life is 6 divided by a random 0.6 to 1.4, so 4 to 10 ticks; a draw of 0.5 gives 6.
        this.maxAge = (int) (6.0D / (Math.random() * 0.8D + 0.6D));
        this.noClip = false;
        this.textureIndex = 65;
    }

    @Override
    public void onUpdate() {
        this.startTick();
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.green *= 0.96F;
        this.blue *= 0.9F;
        // Drag comes before gravity, so this tick's 0.02 pull is only damped on the next tick.
        this.slowDown(0.7D);
        this.motionY -= 0.02D;
        this.rubGround();
    }
}
