/*
 * Keeps 5% of its random start speed over the given one; gravity 0.05 lets it sink slowly for 40
 * to 200 ticks.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Green leaf falling slowly from foliage.
 */
public class LeafParticle extends DriftParticle {

    public LeafParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.05D, 0.3F, 0.7F, 0.2F, 0.05F, 17, 40D);
    }
}
