package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Glow of a nuclear reactor: a speck of the given colour that floats up and fades.
 */
public class NreactParticle extends Particle {

    public NreactParticle(World world, double x, double y, double z, float red, float green, float blue) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.1D;
        this.motionY = this.motionY * 0.1D + 0.02D;
        this.motionZ *= 0.1D;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.textureIndex = 0;
        this.maxAge = (int) (10.0D / (Math.random() * 0.8D + 0.2D));
    }
}
