/*
 * Spawns a gray puff that reaches full size early, drifts under heavy drag and shifts toward red
 * as green and blue decay each tick. The constructor calls onUpdate once, so the particle starts
 * at age 1 with one step of motion applied. render derives scale from age and baseScale every
 * frame, and onUpdate uses a fixed downward pull instead of the base class's gravity field.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class FadeParticle extends Particle {

	private boolean renderEnabled;

	/**
	 * The initial scale of the particle
	 */
	float baseScale;

	public FadeParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
		this(world, x, y, z, vx, vy, vz, 1.0F);
	}

	public FadeParticle(World world, double x, double y, double z, double vx, double vy, double vz, float scale) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		renderEnabled = true;
		motionX *= 0.10000000149011612D;
		motionY *= 0.10000000149011612D;
		motionZ *= 0.10000000149011612D;
		motionX += vx * 0.40000000596046448D;
		motionY += vy * 0.40000000596046448D;
		motionZ += vz * 0.40000000596046448D;
		float colorMod = (float) (Math.random() * 0.30000001192092896D + 0.60000002384185791D);
		blue = green = red = colorMod;
		this.scale *= 0.75F;
		this.scale *= scale;
		this.baseScale = this.scale;
		// 6 divided by a factor in [0.6, 1.4) gives 4 to 10 ticks. This is then multiplied by the
		// scale argument and truncated to int, so scale 2 allows up to 20 ticks.
		maxAge = (int) (6D / (Math.random() * 0.8D + 0.6D));
		maxAge *= scale;
		noClip = true;
		textureIndex = 4 * 16 + 1;
		onUpdate();
  }

	/**
	 * Renders the particle
	 */
	@Override
	public void render(Tessellator tess, float partialTicks, float cx, float cy,
			float cz, float sx, float sz) {
		if (!renderEnabled)
			return;
		// Size reaches baseScale once age passes 1/32 of maxAge. With maxAge 10, age 1 already
		// gives 3.2, which is clamped to 1.
		float f6 = ((float) age + partialTicks) / (float) maxAge * 32F;
		if (f6 < 0.0F)
			f6 = 0.0F;
		if (f6 > 1.0F)
			f6 = 1.0F;
		scale = baseScale * f6;
		super.render(tess, partialTicks, cx, cy, cz, sx, sz);
	}

	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void onUpdate() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		if (age++ >= maxAge) {
			setDead();
		}
		moveEntity(motionX, motionY, motionZ);
		green *= 0.96D;
		blue *= 0.9D;

		motionX *= 0.699999988079071D;
		motionY *= 0.699999988079071D;
		motionZ *= 0.699999988079071D;
		// This fixed pull comes after the 0.7 drag. On the ground, horizontal speed is cut by 0.7
		// a second time.
		motionY -= 0.019999999552965164D;
		if (onGround) {
			motionX *= 0.699999988079071D;
			motionZ *= 0.699999988079071D;
		}
	}
}
