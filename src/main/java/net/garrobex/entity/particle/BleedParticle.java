package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Drop of blood that falls under full gravity.
 */
public class BleedParticle extends Particle {

    public BleedParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.1D + velocityX;
        this.motionY = this.motionY * 0.1D + velocityY;
        this.motionZ = this.motionZ * 0.1D + velocityZ;
        this.red = 0.7F;
        this.green = 0.0F;
        this.blue = 0.0F;
        this.gravity = 1.0F;
        this.textureIndex = 17;
        this.maxAge = (int) (20D / (Math.random() * 0.8D + 0.2D));
    }
}
