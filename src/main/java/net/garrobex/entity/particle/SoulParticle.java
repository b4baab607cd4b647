package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Soul wisp: pale blue, floats up with the given speed and never falls.
 */
public class SoulParticle extends DriftParticle {

    public SoulParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.02D, 0.6F, 0.8F, 1.0F, -0.1F, 0, 30D);
    }
}
