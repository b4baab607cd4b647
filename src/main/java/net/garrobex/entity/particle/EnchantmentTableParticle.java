package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Glyph drifting from a bookshelf to an enchanting table with the given speed.
 */
public class EnchantmentTableParticle extends Particle {

    public EnchantmentTableParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * 0.02D + velocityX;
        this.motionY = this.motionY * 0.02D + velocityY;
        this.motionZ = this.motionZ * 0.02D + velocityZ;
        this.red = 0.9F;
        this.green = 0.9F;
        this.blue = 1.0F;
        this.gravity = 0.0F;
        this.textureIndex = 225;
        this.maxAge = (int) (30D / (Math.random() * 0.8D + 0.2D));
    }
}
