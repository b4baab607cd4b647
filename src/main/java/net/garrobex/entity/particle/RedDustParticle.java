package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Redstone dust: a red (or the given colour) speck that drifts and steps through eight frames.
 */
public class RedDustParticle extends SpeckParticle {

    public RedDustParticle(World world, double x, double y, double z, float red, float green, float blue) {
        super(world, x, y, z, red, green, blue, 1.0F, 0.0F, 0.0F, 8D, 0.0D);
    }
}
