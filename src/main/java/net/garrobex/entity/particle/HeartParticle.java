/*
 * Keeps 1% of its random start speed over the given one; gravity -0.1 lifts it, and life is 16 to
 * 80 ticks.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Red heart rising from a happy animal.
 */
public class HeartParticle extends DriftParticle {

    public HeartParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.01D, 1.0F, 0.3F, 0.3F, -0.1F, 80, 16D);
    }
}
