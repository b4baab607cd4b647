/*
 * Builds a dim grey glint whose start motion is cut to 2%, then each tick it moves and keeps 99%
 * of its speed; unlike the age-counting particles it counts maxAge itself down to zero.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Small glint that drifts slowly in the given direction, lives 20 to 60 ticks and never falls.
 */
public class AuraParticle extends Particle {

    public AuraParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        float shade = this.rand.nextFloat() * 0.1F + 0.2F;
        this.red = shade;
        this.green = shade;
        this.blue = shade;
        this.textureIndex = 0;
        this.setSize(0.02F, 0.02F);
        this.scale *= this.rand.nextFloat() * 0.6F + 0.5F;
        this.motionX *= 0.02D;
        this.motionY *= 0.02D;
        this.motionZ *= 0.02D;
        // Life is 20 divided by a random 0.2 to 1.0: a draw of 0.5 gives 20 / 0.6, so 33 ticks.
        this.maxAge = (int) (20.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = true;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.99D;
        this.motionY *= 0.99D;
        this.motionZ *= 0.99D;
        // The check comes before the decrement, so maxAge 20 runs 21 updates, and afterwards
        // maxAge no longer holds the full life.
        if (this.maxAge-- <= 0) {
            this.setDead();
        }
    }
}
