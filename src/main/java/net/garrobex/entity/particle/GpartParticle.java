package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Green festive spark: flies out with the given speed and drops slowly.
 */
public class GpartParticle extends DriftParticle {

    public GpartParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.1D, 0.4F, 1.0F, 0.4F, 0.1F, 66, 16D);
    }
}
