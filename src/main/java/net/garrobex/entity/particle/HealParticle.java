/*
 * Keeps 1% of its random start speed over the given one; gravity -0.05 lifts it, and life is 20 to
 * 100 ticks.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Green cross rising from a healed creature.
 */
public class HealParticle extends DriftParticle {

    public HealParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.01D, 0.4F, 1.0F, 0.4F, -0.05F, 82, 20D);
    }
}
