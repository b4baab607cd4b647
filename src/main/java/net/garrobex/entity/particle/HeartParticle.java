package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Red heart rising from a happy animal.
 */
public class HeartParticle extends Particle {

    public HeartParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.01D + velocityX;
        this.motionY = this.motionY * 0.01D + velocityY;
        this.motionZ = this.motionZ * 0.01D + velocityZ;
        this.red = 1.0F;
        this.green = 0.3F;
        this.blue = 0.3F;
        this.gravity = -0.1F;
        this.textureIndex = 80;
        this.maxAge = (int) (16D / (Math.random() * 0.8D + 0.2D));
    }
}
