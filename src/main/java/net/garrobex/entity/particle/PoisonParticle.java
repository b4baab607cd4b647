package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Dark green bubble of poison.
 */
public class PoisonParticle extends Particle {

    public PoisonParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.02D + velocityX;
        this.motionY = this.motionY * 0.02D + velocityY;
        this.motionZ = this.motionZ * 0.02D + velocityZ;
        this.red = 0.3F;
        this.green = 0.6F;
        this.blue = 0.2F;
        this.gravity = -0.02F;
        this.textureIndex = 32;
        this.maxAge = (int) (20D / (Math.random() * 0.8D + 0.2D));
    }
}
