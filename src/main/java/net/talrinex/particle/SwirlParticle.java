/*
 * A particle that follows a fixed curve instead of integrating motion: every update recomputes
 * position from the start point, the given velocity as an offset, and an eased factor. Scale grows
 * toward baseScale and brightness toward full over a lifetime of 60 to 79 ticks.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class SwirlParticle extends Particle {

	private float baseScale;
	private double startX;
	private double startY;
	private double startZ;

	public SwirlParticle(World world, double x, double y, double z, double velocityX,
			double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        
        this.motionX = velocityX;
        this.motionY = velocityY;
        this.motionZ = velocityZ;
        this.posX = x; startX = x;
        this.posY = y; startY = y;
        this.posZ = z; startZ = z;
        float shade = this.rand.nextFloat() * 0.6F + 0.4F;
        // The base scale is random between 0.5 and 0.7 and is also the starting scale.
        this.baseScale = scale = this.rand.nextFloat() * 0.2F + 0.5F;
        shade *= 1.0F;
        red = shade;
        green = shade;
        blue = shade;
        maxAge = (int) (Math.random() * 20.0) + 60;
		this.noClip = false;
		this.textureIndex = (int) (Math.random() * 8.0);
	}

    @Override
    public void render(Tessellator tessellator, float partialTick, float rnX, float rnZ, float rnYZ, float rnXY, float rnXZ)
    {
        float remaining = 1.0F - ((float)this.age + partialTick) / (float)this.maxAge;
        this.scale = this.baseScale * (1 - remaining * remaining);
        super.render(tessellator, partialTick, rnX, rnZ, rnYZ, rnXY, rnXZ);
    }

    @Override
    public float getBrightness(float partialTick)
    {
        float brightness = super.getBrightness(partialTick);
        float fade = (float)this.age / (float)this.maxAge;
        fade *= fade;
        fade *= fade;
        return brightness * (1.0F - fade) + fade;
    }

    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        float progress = (float)this.age / (float)this.maxAge;
        float linearProgress = progress;
        // factor = 1 − (2p² − p): p = 0 gives 1, p = 0.25 gives 1.125 and p = 1 gives 0. The
        // particle starts at start plus velocity, overshoots a little, then converges back onto
        // the start point.
        progress = -progress + progress * progress * 2.0F;
        progress = 1.0F - progress;
        this.posX = this.startX + this.motionX * (double)progress;
        // The extra 1 − p lifts the particle one unit at the start and removes that lift linearly.
        this.posY = this.startY + this.motionY * (double)progress + (double)(1.0F - linearProgress);
        this.posZ = this.startZ + this.motionZ * (double)progress;

        if (this.age++ >= this.maxAge)
        {
            this.setDead();
        }
    }

}
