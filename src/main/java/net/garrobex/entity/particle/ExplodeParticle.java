package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Smoke puff of a small explosion: white, thrown out with the given speed.
 */
public class ExplodeParticle extends Particle {

    public ExplodeParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.05D + velocityX;
        this.motionY = this.motionY * 0.05D + velocityY;
        this.motionZ = this.motionZ * 0.05D + velocityZ;
        this.red = 1.0F;
        this.green = 1.0F;
        this.blue = 1.0F;
        this.gravity = -0.1F;
        this.textureIndex = 0;
        this.maxAge = (int) (12D / (Math.random() * 0.8D + 0.2D));
    }
}
