package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Bengal light spark: hot orange, thrown out with the given speed and pulled down quickly.
 */
public class BengalParticle extends DriftParticle {

    public BengalParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.2D, 1.0F, 0.6F, 0.2F, 0.5F, 66, 10D);
    }
}
