package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Pale blue streak of a sped-up creature.
 */
public class SpeedParticle extends Particle {

    public SpeedParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.02D + velocityX;
        this.motionY = this.motionY * 0.02D + velocityY;
        this.motionZ = this.motionZ * 0.02D + velocityZ;
        this.red = 0.6F;
        this.green = 0.8F;
        this.blue = 1.0F;
        this.gravity = 0.0F;
        this.textureIndex = 0;
        this.maxAge = (int) (10D / (Math.random() * 0.8D + 0.2D));
    }
}
