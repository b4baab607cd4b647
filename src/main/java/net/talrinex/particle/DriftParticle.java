/*
 * Drifting white particle that keeps its spawn velocity, loses speed each tick and lives 12 to 44
 * ticks. The constructor sets the lifetime and remembers the starting size. onUpdate moves and
 * slows the particle, and render shrinks it toward half size as age nears maxAge. getBrightness
 * starts at full brightness and eases to the value the base class reports.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class DriftParticle extends Particle {
    /**
     * Size captured after the base constructor ran, so render can scale from it every frame
     * without compounding.
     */
    private final float baseScale;

    public DriftParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        // Whatever motion the base constructor set is cut to 1% and the caller's velocity added,
        // so the spawn velocity dominates.
        motionX = motionX * .01f + velocityX;
        motionY = motionY * .01f + velocityY;
        motionZ = motionZ * .01f + velocityZ;
        baseScale = this.scale;
        this.red = this.green = this.blue = 1.0F;
        // The divisor lies in [0.2, 1.0), so 8 divided by it gives 8..40 after truncation, and the
        // +4 makes the lifetime 12..44 ticks.
        maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D)) + 4;
        noClip = true;
        textureIndex = 8 * 6;
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll) {
        float progress = ((float) age + partialTicks) / (float) maxAge;
        // Quadratic shrink: at progress 0.5 the factor is 1 - 0.25*0.5 = 0.875, and at progress 1
        // it is 0.5.
        this.scale = baseScale * (1.0F - progress * progress * 0.5F);
        super.render(tessellator, partialTicks, cosYaw, cosPitch, sinYaw, sinPitch, sinRoll);
    }

    @Override
    public float getBrightness(float partialTicks) {
        float progress = ((float) age + partialTicks) / (float) maxAge;

        if (progress < 0.0F) {
            progress = 0.0F;
        }

        if (progress > 1.0F) {
            progress = 1.0F;
        }

        float brightness = super.getBrightness(partialTicks);
        // Blends toward 1 early in life: at progress 0 the result is 1 whatever the base
        // brightness is, and at progress 1 it is the base value.
        return brightness * progress + (1.0F - progress);
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;

        // The post-increment compares the old age, and the particle still moves on the tick it is
        // marked dead.
        if (age++ >= maxAge) {
            setDead();
        }

        moveEntity(motionX,motionY,motionZ);
        // Keeps about 96% of the velocity each tick.
        motionX *= 0.9599999785423279D;
        motionY *= 0.9599999785423279D;
        motionZ *= 0.9599999785423279D;

        if (onGround) {
            // Extra horizontal friction only while touching the ground.
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }
}
