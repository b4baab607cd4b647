package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * A tinted particle that moves with the given speed plus a share (keep) of its own random start
 * speed, then flies as a plain particle: it falls under its gravity, or rises when that is
 * negative. Subclasses give colour, gravity, texture and base life in ticks.
 */
public abstract class DriftParticle extends Particle {

    protected DriftParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ,
            double keep, float red, float green, float blue, float gravity, int textureIndex, double life) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = this.motionX * keep + velocityX;
        this.motionY = this.motionY * keep + velocityY;
        this.motionZ = this.motionZ * keep + velocityZ;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.gravity = gravity;
        this.textureIndex = textureIndex;
        this.maxAge = (int) (life / (Math.random() * 0.8D + 0.2D));
    }
}
