/*
 * Builds a poison particle by handing position and speed to DriftParticle together with a fixed
 * set of constants, so its behaviour comes from that class.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Dark green bubble of poison.
 */
public class PoisonParticle extends DriftParticle {

    public PoisonParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.02D, 0.3F, 0.6F, 0.2F, -0.02F, 32, 20D);
    }
}
