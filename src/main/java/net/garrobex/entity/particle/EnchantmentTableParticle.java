package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Glyph drifting from a bookshelf to an enchanting table with the given speed.
 */
public class EnchantmentTableParticle extends DriftParticle {

    public EnchantmentTableParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.02D, 0.9F, 0.9F, 1.0F, 0.0F, 225, 30D);
    }
}
