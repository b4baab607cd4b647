/*
 * Green trail particle with a random small red and blue tint, a fixed 40-tick life and a gravity
 * setting read by the base class. It has no onUpdate of its own, so movement and ageing come from
 * Particle. getBrightness raises the brightness toward full as the particle ages.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class TrailParticle2 extends Particle {
    private float baseScale;
    // spawn position
    private double startX, startY, startZ;

    public TrailParticle2(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        motionX = velocityX;
        motionY = velocityY;
        motionZ = velocityZ;
        
        // Spawn position and the current position are both set to the given point.
        startX=posX = x;
        startY=posY = y;
        startZ=posZ = z;

        float randomFactor = (float) (rand.nextFloat() * 0.6F + 0.4F);
        baseScale=this.scale=1.1f; // particle size
        this.green = .7f; // green
        this.blue = rand.nextFloat()*.3f; // blue
        this.red = rand.nextFloat()*.3f; // red
        maxAge = 40;
        noClip = false;
        textureIndex = 8;
        // Overrides the 1.1 just assigned, so the particle is drawn at 0.5.
        this.scale = .5f;
        this.gravity = .1f;
    }
    
    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll){
        super.render(tessellator, partialTicks, cosYaw, cosPitch, sinYaw, sinPitch, sinRoll);
    }

    @Override
    public float getBrightness(float partialTicks) {
        float brightness = super.getBrightness(partialTicks);
        float progress = (float) age / (float) maxAge;
        progress *= progress;
        progress *= progress;
        // The weight is progress to the fourth power: at age 20 of 40 it is 0.0625, at age 36
        // about 0.66.
        return brightness * (1.0F - progress) + progress;
    }
}
