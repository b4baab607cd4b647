/*
 * Makes a particle that hangs in place, starting an eighth of a block below the requested point.
 * maxAge counts down each update until it dies.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Dark speck hanging in water: it barely moves and fades out after 8 to 48 ticks.
 */
public class SuspendParticle extends Particle {

    public SuspendParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y - 0.125D, z, velocityX, velocityY, velocityZ);
        this.red = 0.4F;
        this.green = 0.4F;
        this.blue = 0.7F;
        this.textureIndex = 0;
        this.setSize(0.01F, 0.01F);
        this.scale *= this.rand.nextFloat() * 0.6F + 0.2F;
        // Multiplying by zero discards the given velocity, so the particle keeps still after any
        // move.
        this.motionX = velocityX * 0.0D;
        this.motionY = velocityY * 0.0D;
        this.motionZ = velocityZ * 0.0D;
        // Dividing 16 by a value in 0.2 to 1.0 gives 16 to 80 ticks of life.
        this.maxAge = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // The old count is tested, so the particle dies on the tick its remaining life is already
        // 0.
        if (this.maxAge-- <= 0) {
            this.setDead();
        }
    }
}
