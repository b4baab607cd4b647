package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Snow thrown up by a shovel: white flakes that fall back under light gravity.
 */
public class SnowShovelParticle extends Particle {

    public SnowShovelParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.1D + velocityX;
        this.motionY = this.motionY * 0.1D + velocityY;
        this.motionZ = this.motionZ * 0.1D + velocityZ;
        this.red = 1.0F;
        this.green = 1.0F;
        this.blue = 1.0F;
        this.gravity = 0.3F;
        this.textureIndex = 22;
        this.maxAge = (int) (12D / (Math.random() * 0.8D + 0.2D));
    }
}
