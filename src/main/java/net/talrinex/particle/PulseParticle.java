/*
 * Stationary pale-red particle that fades and shrinks in place for 80 to 89 ticks. The constructor
 * records the spawn point, and each onUpdate puts the particle back there and dims all three
 * colour channels. render shrinks it with an ease-out curve, and getBrightness moves toward full
 * brightness late in life.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class PulseParticle extends Particle {
    private double initialMotionX;
    private float alphaScale;
    /**
     * Spawn point that onUpdate restores every tick.
     */
    private double startX;
    private double startY;
    private double startZ;

    public PulseParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = velocityX;
        this.motionY = velocityY;
        this.motionZ = velocityZ;
        
        this.posX = x;
        this.startX=posX;
        this.posY = y;
        this.startY=posY;
        posZ = z;
        this.startZ=posZ;
        float randomFactor = (float) (rand.nextFloat() * 0.6F + 0.4F);
        float scale = this.scale=1; // particle size
        alphaScale = scale;
        this.red = 1f; // red
        this.blue = this.green = .8f; // blue, green
        // Math.random()*10 truncates to 0..9, added to 80, so the lifetime is 80..89 ticks.
        maxAge = (int) (Math.random() * 10.0D) + 10*8;
        noClip = true;
        textureIndex = 8*1;
        initialMotionX = velocityX;
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll) {
        float progress = ((float) age + partialTicks) / (float) maxAge;
        progress = 1.0F - progress;
        progress *= progress;
        progress = 1.0F - progress;
        // With alphaScale 1 the size falls from 1 to 0. Example: at t = 0.5 the eased progress is
        // 0.75, so the size is 0.25.
        this.scale = 1.0F - alphaScale * progress;
        super.render(tessellator, partialTicks, cosYaw, cosPitch, sinYaw, sinPitch, sinRoll);
    }

    @Override
    public float getBrightness(float partialTicks) {
        float brightness = super.getBrightness(partialTicks);
        float progress = (float) age / (float) maxAge;
        progress *= progress;
        progress *= progress;
        // At t = 0.5 the weight is 0.0625, so brightness stays near the base value until late in
        // life.
        return brightness * (1.0F - progress) + progress;
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        
        float progress = (float) age / (float) maxAge;
        float fade = progress;
        progress = -progress + progress * progress * 2.0F;
        fade = 1.0F - progress;
        // Resetting position here overrides any motion, and with prevPos equal to pos the particle
        // does not drift between frames.
        posX = startX;
        posY = startY;
        posZ = startZ;
        // Every channel keeps 99% per tick, about 0.44 of its start after 80 ticks.
        this.red *= 0.99F;
        this.blue *= 0.99F;
        this.green *= 0.99F;
        if (age++ >= maxAge) {
            setDead();
        }
    }
}
