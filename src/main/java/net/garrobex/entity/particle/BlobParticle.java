package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Slime blob: a green drop that is flung out and falls under full gravity.
 */
public class BlobParticle extends DriftParticle {

    public BlobParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.1D, 0.4F, 0.9F, 0.3F, 1.0F, 17, 20D);
    }
}
