/*
 * Makes a rain-splash particle that starts with an upward hop, falls under its own gravity and
 * slows by 2% per tick. maxAge is counted down as its remaining life, and touching the ground
 * gives a chance of ending early.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Rain splash where a drop lands: hops a little off the ground and is gone within 8 to 40 ticks.
 */
public class RainParticle extends Particle {

    public RainParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.3D;
        // The upward start speed is 0.1 to 0.3, against gravity of 0.06 per tick.
        this.motionY = Math.random() * 0.2D + 0.1D;
        this.motionZ *= 0.3D;
        this.red = this.green = this.blue = 1.0F;
        this.textureIndex = 19 + this.rand.nextInt(4);
        this.setSize(0.01F, 0.01F);
        this.gravity = 0.06F;
        // Dividing 8 by a value in 0.2 to 1.0 gives 8 to 40 ticks.
        this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= this.gravity;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;
        // maxAge is used here as a countdown. The old value is tested, so a particle at 0 dies on
        // that tick.
        if (this.maxAge-- <= 0) {
            this.setDead();
        }
        // Each tick on the ground has an even chance of killing the splash. Otherwise horizontal
        // speed drops to 70%.
        if (this.onGround) {
            if (Math.random() < 0.5D) {
                this.setDead();
            }
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }
}
