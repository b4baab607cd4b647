package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Purple spark left behind by a teleport.
 */
public class TeleportParticle extends Particle {

    public TeleportParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.1D + velocityX;
        this.motionY = this.motionY * 0.1D + velocityY;
        this.motionZ = this.motionZ * 0.1D + velocityZ;
        this.red = 0.7F;
        this.green = 0.3F;
        this.blue = 0.9F;
        this.gravity = 0.0F;
        this.textureIndex = 0;
        this.maxAge = (int) (20D / (Math.random() * 0.8D + 0.2D));
    }
}
