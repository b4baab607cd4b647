/*
 * A 10-tick particle that grows from nothing toward 0.5 scale, brightens toward full, and falls
 * under gravity while bouncing off solid blocks. Horizontal motion is scaled by a random factor
 * fixed at construction. render binds the texture of the model the render manager returns for
 * xab.StringObject.ôÔ0000 and enables alpha blending, all inside a matrix push and pop.
 */
package net.talrinex.particle;

import net.lannonia.EntityModel;
import net.lannonia.RenderManager;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class FlashParticle extends Particle {

	/**
	 * Used as the peak scale reached at the end of life, not as an alpha value.
	 */
	private float baseAlpha;
	private float randomScale;

	public FlashParticle(World world, double x, double y, double z, double velocityX,
			double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        
        this.motionX = velocityX;
        this.motionY = velocityY;
        this.motionZ = velocityZ;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        scale = 0.5f;
        baseAlpha = 0.5f;
        red = 1.0f;
        green = 1.0f;
        red = 1.0f;
        maxAge = 10;
        randomScale = rand.nextFloat();
		this.noClip = false;
		this.textureIndex = 0x33;
	}

	@Override
	public void render(Tessellator renderer, float partialTick, float rnX, float rnZ, float rnYZ, float rnXY, float rnXZ) {
        GL11.glPushMatrix();
        ((EntityModel)RenderManager.instance.getEntityRenderer(xab.StringObject.ôÔ0000)).getModel(xab.StringObject.ôÔ0000).bindTexture();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		// remaining falls from 1 to 0; at half life it is 0.5, giving scale 0.5 × (1 − 0.25) =
		// 0.375.
		float remaining = 1.0f - (age + partialTick) / maxAge;
        scale = baseAlpha * (1 - remaining * remaining);
        super.render(renderer, partialTick, rnX, rnZ, rnYZ, rnXY, rnXZ);
        GL11.glPopMatrix();
	}

    @Override
    public int getBrightnessForRender(float partialTick) { return 0xf000f0; }

    @Override
    public float getBrightness(float partialTick)
    {
        float brightness = super.getBrightness(partialTick);
        // fade = (age/maxAge)^4 pulls brightness toward 1; at age 5 of 10, fade is 0.0625.
        float fade = (float)this.age / (float)this.maxAge;
        fade *= fade;
        fade *= fade;
        return brightness * (1.0F - fade) + fade;
    }

	@Override
	public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.posX += this.motionX * (double)randomScale;
        this.posY += this.motionY;
        this.posZ += this.motionZ * (double)randomScale;

        // Inside a solid block, vertical motion reverses at 70% and is applied again at once to
        // step back out; otherwise about 0.0098 of downward pull is added.
        if (this.world.isSolid(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ)))
        {
            this.motionY = -this.motionY * 0.699999988079071D;
            this.posY += this.motionY;
        }
        else
        {
            this.motionY -= 0.009800000116229057D;
        }

        if (this.age++ >= this.maxAge)
        {
            this.setDead();
        }
	}

}
