package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Falling snowflake: white, drifts with the given speed and settles slowly.
 */
public class SnowParticle extends Particle {

    public SnowParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.05D + velocityX;
        this.motionY = this.motionY * 0.05D + velocityY;
        this.motionZ = this.motionZ * 0.05D + velocityZ;
        this.red = 1.0F;
        this.green = 1.0F;
        this.blue = 1.0F;
        this.gravity = 0.05F;
        this.textureIndex = 22;
        this.maxAge = (int) (40D / (Math.random() * 0.8D + 0.2D));
    }
}
