/*
 * Builds a speed particle by passing position and speed to DriftParticle with a fixed set of
 * constants, which decide how it looks and moves.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Pale blue streak of a sped-up creature.
 */
public class SpeedParticle extends DriftParticle {

    public SpeedParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.02D, 0.6F, 0.8F, 1.0F, 0.0F, 0, 10D);
    }
}
