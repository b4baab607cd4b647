package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Core of a big explosion: a large grey puff that barely moves and fades quickly.
 */
public class HugeExplosionParticle extends Particle {

    public HugeExplosionParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.0D + velocityX;
        this.motionY = this.motionY * 0.0D + velocityY;
        this.motionZ = this.motionZ * 0.0D + velocityZ;
        this.red = 0.8F;
        this.green = 0.8F;
        this.blue = 0.8F;
        this.gravity = 0.0F;
        this.textureIndex = 0;
        this.maxAge = (int) (6D / (Math.random() * 0.8D + 0.2D));
    }
}
