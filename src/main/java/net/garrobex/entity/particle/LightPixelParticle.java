package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Light pixel: a pale (or the given colour) point of light that rises and fades through eight frames.
 */
public class LightPixelParticle extends SpeckParticle {

    public LightPixelParticle(World world, double x, double y, double z, float red, float green, float blue) {
        super(world, x, y, z, red, green, blue, 1.0F, 1.0F, 0.8F, 10D, 0.004D);
    }
}
