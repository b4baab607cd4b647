/*
 * White rising particle that swells to full size almost at once and then drifts upward with drag
 * for 16 ticks. render rescales it each frame from initialScale, and onUpdate moves, damps and
 * applies ground friction.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class ScaleParticle extends Particle {
    /**
     * Full size after the 0.75 and caller factors; render ramps up to it.
     */
    float initialScale;

    public ScaleParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // Uses a size factor of 2, so initialScale is the base size * 0.75 * 2 = 1.5 times the
        // base size.
        this(world, x, y, z, velocityX, velocityY, velocityZ, 2.0F);
    }

    public ScaleParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float scale) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        motionX *= 0.009999999776482582D;
        motionY *= 0.009999999776482582D;
        motionZ *= 0.009999999776482582D;
        // Upward kick added after the base motion is cut to 1%.
        motionY += 0.1D;
        this.scale *= (0.75F);
        this.scale *= scale;
        initialScale = this.scale;
        maxAge = 16;
        noClip = false;
        textureIndex = 10 * 8;
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll) {
        // Progress reaches 1 after 16/32 = 0.5 ticks.
        float progress = ((float) age + partialTicks) / (float) maxAge * 32.0F;

        if (progress < 0.0F) {
            progress = 0.0F;
        }

        if (progress > 1.0F) {
            progress = 1.0F;
        }

        this.scale = initialScale * progress;
        super.render(tessellator, partialTicks, cosYaw, cosPitch, sinYaw, sinPitch, sinRoll);
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;

        if (age++ >= maxAge) {
            setDead();
        }

        moveEntity(motionX,motionY,motionZ);
        // When height did not change during the move, horizontal speed is boosted by 10%.
        if (posY == prevPosY) {
            motionX *= 1.1D;
            motionZ *= 1.1D;
        }

        // Keeps 86% of the velocity each tick.
        motionX *= 0.8600000143051147D;
        motionY *= 0.8600000143051147D;
        motionZ *= 0.8600000143051147D;

        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }
}
