package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Drop of blood that falls under full gravity.
 */
public class BleedParticle extends DriftParticle {

    public BleedParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.1D, 0.7F, 0.0F, 0.0F, 1.0F, 17, 20D);
    }
}
