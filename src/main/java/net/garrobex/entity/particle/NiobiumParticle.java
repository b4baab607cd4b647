package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Niobium glitter: a violet (or the given colour) speck that floats slowly upward.
 */
public class NiobiumParticle extends SpeckParticle {

    public NiobiumParticle(World world, double x, double y, double z, float red, float green, float blue) {
        super(world, x, y, z, red, green, blue, 0.6F, 0.3F, 1.0F, 12D, 0.002D);
    }
}
