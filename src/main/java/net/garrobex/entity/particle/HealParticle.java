package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Green cross rising from a healed creature.
 */
public class HealParticle extends Particle {

    public HealParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.01D + velocityX;
        this.motionY = this.motionY * 0.01D + velocityY;
        this.motionZ = this.motionZ * 0.01D + velocityZ;
        this.red = 0.4F;
        this.green = 1.0F;
        this.blue = 0.4F;
        this.gravity = -0.05F;
        this.textureIndex = 82;
        this.maxAge = (int) (20D / (Math.random() * 0.8D + 0.2D));
    }
}
