package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * White cloud puff that rises slowly, as from a landing or a poof.
 */
public class CloudParticle extends DriftParticle {

    public CloudParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.1D, 1.0F, 1.0F, 1.0F, -0.05F, 0, 16D);
    }
}
