package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Core of a big explosion: a large grey puff that barely moves and fades quickly.
 */
public class HugeExplosionParticle extends DriftParticle {

    public HugeExplosionParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.0D, 0.8F, 0.8F, 0.8F, 0.0F, 0, 6D);
    }
}
