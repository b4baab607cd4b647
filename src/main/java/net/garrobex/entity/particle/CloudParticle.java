package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * White cloud puff that rises slowly, as from a landing or a poof.
 */
public class CloudParticle extends Particle {

    public CloudParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.1D + velocityX;
        this.motionY = this.motionY * 0.1D + velocityY;
        this.motionZ = this.motionZ * 0.1D + velocityZ;
        this.red = 1.0F;
        this.green = 1.0F;
        this.blue = 1.0F;
        this.gravity = -0.05F;
        this.textureIndex = 0;
        this.maxAge = (int) (16D / (Math.random() * 0.8D + 0.2D));
    }
}
