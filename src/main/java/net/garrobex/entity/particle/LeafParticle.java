package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Green leaf falling slowly from foliage.
 */
public class LeafParticle extends Particle {

    public LeafParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.05D + velocityX;
        this.motionY = this.motionY * 0.05D + velocityY;
        this.motionZ = this.motionZ * 0.05D + velocityZ;
        this.red = 0.3F;
        this.green = 0.7F;
        this.blue = 0.2F;
        this.gravity = 0.05F;
        this.textureIndex = 17;
        this.maxAge = (int) (40D / (Math.random() * 0.8D + 0.2D));
    }
}
