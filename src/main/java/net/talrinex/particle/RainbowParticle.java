/*
 * Short-lived coloured particle whose hue comes from velocityX instead of its motion. It pops up
 * and slows quickly. The constructor builds the colour from three phase-shifted sine waves and
 * sets a 6-tick life. render grows the particle from nothing to full size in a fraction of a tick,
 * and onUpdate moves it with strong drag.
 */
package net.talrinex.particle;

import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class RainbowParticle extends Particle {
    /**
     * Full size reached at the end of the growth ramp in render.
     */
    float initialScale;

    public RainbowParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // Uses a size factor of 2.
        this(world, x, y, z, velocityX, velocityY, velocityZ, 2.0F);
    }

    public RainbowParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float scale) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        motionX *= 0.009999999776482582D;
        motionY *= 0.009999999776482582D;
        motionZ *= 0.009999999776482582D;
        // Fixed upward kick added after the base motion is shrunk to 1%.
        motionY += 0.2D;
        // hue taken from velocityX, phase-shifted per channel
        this.blue = MathHelper.sin(((float) velocityX + 0.0F) * 3.141593F * 2.0F) * 0.65F + 0.35F;
        this.green = MathHelper.sin(((float) velocityX + 0.3333333F) * 3.141593F * 2.0F) * 0.65F + 0.35F;
        this.red = MathHelper.sin(((float) velocityX + 0.6666667F) * 3.141593F * 2.0F) * 0.65F + 0.35F;
        this.scale *= 0.75F;
        this.scale *= scale;
        initialScale = this.scale;
        maxAge = 6;
        noClip = false;
        textureIndex = 8 * 8;
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll) {
        // Progress reaches 1 after 6/32 ≈ 0.19 ticks, so growth is almost instant.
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
        // When the move leaves height unchanged, horizontal speed is boosted by 10% before the
        // drag below.
        if (posY == prevPosY) {
            motionX *= 1.1D;
            motionZ *= 1.1D;
        }

        // Only 66% of the velocity survives each tick.
        motionX *= 0.6600000262260437D;
        motionY *= 0.6600000262260437D;
        motionZ *= 0.6600000262260437D;

        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }
}
