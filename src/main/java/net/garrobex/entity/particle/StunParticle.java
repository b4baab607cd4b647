/*
 * Builds a stun particle by passing position and speed to DriftParticle with a fixed set of
 * constants, which decide how it looks and moves.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Yellow star circling over a stunned creature.
 */
public class StunParticle extends DriftParticle {

    public StunParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.02D, 1.0F, 0.9F, 0.3F, 0.0F, 66, 20D);
    }
}
