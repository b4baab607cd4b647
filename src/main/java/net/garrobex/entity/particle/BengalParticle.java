package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Bengal light spark: hot orange, thrown out with the given speed and pulled down quickly.
 */
public class BengalParticle extends Particle {

    public BengalParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.2D + velocityX;
        this.motionY = this.motionY * 0.2D + velocityY;
        this.motionZ = this.motionZ * 0.2D + velocityZ;
        this.red = 1.0F;
        this.green = 0.6F;
        this.blue = 0.2F;
        this.gravity = 0.5F;
        this.textureIndex = 66;
        this.maxAge = (int) (10D / (Math.random() * 0.8D + 0.2D));
    }
}
