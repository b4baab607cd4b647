/*
 * Dark grey smoke puff that rises slowly, with a life scaled by the caller's size factor. The
 * constructor adds the caller's velocity to damped base motion and sets a random grey and
 * lifetime. onUpdate steps the texture frame, adds lift, moves and applies drag. render ramps the
 * size up to initialScale in the first moments of life.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class SmokeParticle extends Particle {
    /**
     * Target size after the 0.75 and caller factors.
     */
    float initialScale;

    public SmokeParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z, velocityX, velocityY, velocityZ, 1.0F);
    }

    public SmokeParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float scale) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        motionX *= 0.10000000149011612D;
        motionY *= 0.10000000149011612D;
        motionZ *= 0.10000000149011612D;
        motionX += velocityX;
        motionY += velocityY;
        motionZ += velocityZ;
        // One random value for all three channels gives a grey between 0 and 0.3.
        this.red = this.green = this.blue = (float) (Math.random() * 0.30000001192092896D);
        this.scale *= 0.75F;
        this.scale *= scale;
        initialScale = this.scale;
        // Gives 8..40 ticks before scaling.
        maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        // Example: a lifetime of 20 and scale 1.5 give 30 ticks.
        maxAge = (int) ((float) maxAge * scale);
        noClip = false;
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll) {
        // Growth finishes after maxAge/32 ticks.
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

        // steps the texture frame down from 7 to 0 over the lifetime
        textureIndex = Math.max(0, 7 - age * 8 / maxAge);
        // Constant lift added each tick before the move, then damped by the 0.96 drag below.
        motionY += 0.004D;
        moveEntity(motionX,motionY,motionZ);
        // When height is unchanged after the move, horizontal speed is boosted by 10%.
        if (posY == prevPosY) {
            motionX *= 1.1D;
            motionZ *= 1.1D;
        }

        motionX *= 0.9599999785423279D;
        motionY *= 0.9599999785423279D;
        motionZ *= 0.9599999785423279D;

        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }
}
