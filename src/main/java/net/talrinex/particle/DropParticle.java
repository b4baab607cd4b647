/*
 * Small cyan particle that climbs at a steady 0.1 per tick for 20 ticks. Its size comes from a
 * caller factor times 0.1. render recomputes the size from initialScale on every frame, and
 * onUpdate only ages and moves the particle, with no drag.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class DropParticle extends Particle
{

    public DropParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // Uses a size factor of 1, giving initialScale 0.1.
        this(world, x, y, z, 1.0F, velocityX, velocityY, velocityZ);
    }

    public DropParticle(World world, double x, double y, double z, float scale, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        float randomFactor;
        motionX *= 0.10000000149011612D;
        // Vertical speed is set, not scaled, so every drop starts rising at 0.1 per tick.
        motionY = 0.10000000149011612D;
        motionZ *= 0.10000000149011612D;

        if (velocityX == 0.0D) {
            velocityX = 1.0D;
        }

        randomFactor = (float) Math.random() * 0.4F + 0.6F;
        this.blue = this.red = this.green = 1.0F;
        // All channels are set to 1 and then red is cleared, leaving green plus blue.
        this.red = 0.0f;
        this.scale = 0.1F;
        this.scale *= scale;
        initialScale = this.scale;
        maxAge = 20;
        noClip = false;
        textureIndex = 10;
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll) {
        // The factor of 32 makes progress reach 1 after maxAge/32 = 0.625 ticks. Example: age 0
        // and partialTicks 0.3 give 0.3/20*32 = 0.48, so the size is 1 - 0.1*0.48 = 0.952.
        float progress = ((float) age + partialTicks) / (float) maxAge * 32.0F;

        if (progress < 0.0F) {
            progress = 0.0F;
        }

        if (progress > 1.0F) {
            progress = 1.0F;
        }

        this.scale = 1.0F - initialScale * progress;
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

        // No damping follows, so the motion set in the constructor stays the same for the whole
        // life.
        moveEntity(motionX,motionY,motionZ);
    }
    /**
     * Size set in the constructor, read by render to compute the drawn size.
     */
    float initialScale;
}
