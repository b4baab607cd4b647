package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * A particle with its own tick: the steps its subclasses share while they move and fade.
 */
public abstract class AgingParticle extends Particle {

    protected AgingParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    /**
     * Keeps the position for drawing between ticks and counts one tick of age; once past maxAge
     * the particle is marked dead, though it still moves on that tick.
     */
    protected void startTick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }
    }

    /** Scales the motion on all three axes by factor. */
    protected void slowDown(double factor) {
        this.motionX *= factor;
        this.motionY *= factor;
        this.motionZ *= factor;
    }

    /** Sideways motion dies down faster while resting on the ground. */
    protected void rubGround() {
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }
}
