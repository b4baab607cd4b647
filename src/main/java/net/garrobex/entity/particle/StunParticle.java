package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Yellow star circling over a stunned creature.
 */
public class StunParticle extends Particle {

    public StunParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.02D + velocityX;
        this.motionY = this.motionY * 0.02D + velocityY;
        this.motionZ = this.motionZ * 0.02D + velocityZ;
        this.red = 1.0F;
        this.green = 0.9F;
        this.blue = 0.3F;
        this.gravity = 0.0F;
        this.textureIndex = 66;
        this.maxAge = (int) (20D / (Math.random() * 0.8D + 0.2D));
    }
}
