package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Star spark from fireworks: bright yellow, flies out with the given speed and drops slowly.
 */
public class StarParticle extends DriftParticle {

    public StarParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.1D, 1.0F, 0.95F, 0.5F, 0.1F, 66, 16D);
    }
}
