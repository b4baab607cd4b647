/*
 * Builds a teleport particle by passing position and speed to DriftParticle with a fixed set of
 * constants, which decide how it looks and moves.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Purple spark left behind by a teleport.
 */
public class TeleportParticle extends DriftParticle {

    public TeleportParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.1D, 0.7F, 0.3F, 0.9F, 0.0F, 0, 20D);
    }
}
