/*
 * A bubble particle on its own render layer that rises, slows each tick and reaches full size
 * almost at once. The constructor scales down whatever motion the base constructor leaves and adds
 * lift. onUpdate moves and damps the bubble and ends it after maxAge ticks, while render rescales
 * it every frame from initialScale.
 */
package net.talrinex.particle;

import net.lannonia.RenderLayer;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class BubbleParticle extends Particle {

	float initialScale;
	
	public BubbleParticle(World world, double x, double y, double z, double texture, double velocityY, double velocityZ) {
		// Truncates the texture value to an int, ignores both velocities and uses scale factor 2.
		this(world, x, y, z, (int) texture, 2.0f);
	}

    @Override
    public RenderLayer getRenderLayer() {
        return RenderLayer.BUBBLE;
    }

	public BubbleParticle(World world, double x, double y, double z, int texture, float scaleFactor) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.009999999776482582D;
        this.motionY *= 0.009999999776482582D;
        this.motionZ *= 0.009999999776482582D;
        this.motionY += 0.1D;
        scale *= 0.75f;
        scale *= scaleFactor;
        initialScale = scale;
        this.maxAge = 16;
        this.noClip = true;
        textureIndex = texture;
	}

	@Override
	protected int getTextureColumns() { return 17; }
	@Override
	protected float getTexScale() { return 0.05859375f; }
	
    @Override
    public void render(Tessellator renderer, float partialTick, float rnX, float rnZ, float rnYZ, float rnXY, float rnXZ)
    {
        // Growth reaches 1 after maxAge/32 of the life, which is half a tick with maxAge 16, so
        // the bubble draws at initialScale from then on.
        float growth = ((float)this.age + partialTick) / (float)this.maxAge * 32.0F;

        if (growth < 0.0F)
        {
            growth = 0.0F;
        }

        if (growth > 1.0F)
        {
            growth = 1.0F;
        }
        scale = initialScale * growth;
        super.render(renderer, partialTick, rnX, rnZ, rnYZ, rnXY, rnXZ);
    }

    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // Age is tested before it is incremented, so the killing update still moves the bubble
        // once more.
        if (this.age++ >= this.maxAge)
        {
            this.setDead();
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);

        // Unchanged height means the vertical move was blocked, so horizontal motion is boosted by
        // 10%.
        if (this.posY == this.prevPosY)
        {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }

        this.motionX *= 0.8600000143051147D;
        this.motionY *= 0.8600000143051147D;
        this.motionZ *= 0.8600000143051147D;

        if (this.onGround)
        {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }

}
