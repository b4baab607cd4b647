package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * A kind of particle the world can ask for: it makes the particle, and says whether it is only
 * shown near the viewer.
 */
public interface ParticleType {
    boolean isDistanceLimited();

    Particle createParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ);
}
