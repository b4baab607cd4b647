package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Star spark from fireworks: bright yellow, flies out with the given speed and drops slowly.
 */
public class StarParticle extends Particle {

    public StarParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.1D + velocityX;
        this.motionY = this.motionY * 0.1D + velocityY;
        this.motionZ = this.motionZ * 0.1D + velocityZ;
        this.red = 1.0F;
        this.green = 0.95F;
        this.blue = 0.5F;
        this.gravity = 0.1F;
        this.textureIndex = 66;
        this.maxAge = (int) (16D / (Math.random() * 0.8D + 0.2D));
    }
}
