/*
 * Smoke moves at the given speed plus a tenth of the base start motion and an extra 0.05 lift;
 * each tick it ages, steps its frame, rises by 0.004, moves, slows by 4% and darkens by 1%.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Grey smoke rising from lava in the rain; it darkens and grows as it rises.
 */
public class LavaSmokeParticle extends AgingParticle {

    public LavaSmokeParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX = this.motionX * 0.1D + velocityX;
        this.motionY = this.motionY * 0.1D + velocityY + 0.05D;
        this.motionZ = this.motionZ * 0.1D + velocityZ;
        this.red = this.green = this.blue = (float) (Math.random() * 0.3D + 0.4D);
        this.scale *= 0.75F;
        // Life is 8 divided by a random 0.2 to 1.0, so 8 to under 40 ticks.
        this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = false;
    }

    @Override
    public void onUpdate() {
        this.startTick();
        // Counts from frame 7 down to 0 over the life: age 4 of maxAge 8 gives 7 - 4 = 3.
        this.textureIndex = Math.max(0, 7 - this.age * 8 / this.maxAge);
        this.motionY += 0.004D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.slowDown(0.96D);
        this.red *= 0.99F;
        this.green *= 0.99F;
        this.blue *= 0.99F;
    }
}
