package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Snow thrown up by a shovel: white flakes that fall back under light gravity.
 */
public class SnowShovelParticle extends DriftParticle {

    public SnowShovelParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, 0.1D, 1.0F, 1.0F, 1.0F, 0.3F, 22, 12D);
    }
}
