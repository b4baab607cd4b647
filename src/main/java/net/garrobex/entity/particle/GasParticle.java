package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Yellow-green gas puff that drifts and spreads slowly.
 */
public class GasParticle extends DriftParticle {

    public GasParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.02D, 0.7F, 0.8F, 0.3F, -0.02F, 0, 40D);
    }
}
