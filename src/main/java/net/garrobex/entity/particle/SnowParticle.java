package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Falling snowflake: white, drifts with the given speed and settles slowly.
 */
public class SnowParticle extends DriftParticle {

    public SnowParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.05D, 1.0F, 1.0F, 1.0F, 0.05F, 22, 40D);
    }
}
