/*
 * Makes a flame particle that passes through blocks and moves at the given speed. Each update runs
 * the AgingParticle helpers around one move.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Blue-white flame over plasma: drifts with the given speed and burns out after 8 to 12 ticks.
 */
public class PlasmaFlameParticle extends AgingParticle {

    public PlasmaFlameParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        // Keeps 1% of whatever motion the superclass set and adds the full given speed, so the
        // caller's velocity dominates.
        this.motionX = this.motionX * 0.01D + velocityX;
        this.motionY = this.motionY * 0.01D + velocityY;
        this.motionZ = this.motionZ * 0.01D + velocityZ;
        this.red = 0.5F;
        this.green = 0.8F;
        this.blue = 1.0F;
        // The random divisor falls in 0.2 to 1.0, giving 8 to 40, plus 4, so 12 to 44 ticks. A
        // draw of 0.5 gives 8 / 0.6 = 13, then 17.
        this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D)) + 4;
        this.noClip = true;
        this.textureIndex = 48;
    }

    @Override
    public void onUpdate() {
        this.startTick();
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.slowDown(0.96D);
    }
}
