/*
 * Spawns a particle tinted by the given RGB times random jitter, whose textureIndex counts down
 * from 7 as it ages. It reaches full size early, as FadeParticle does, slows under drag, and gets
 * a horizontal push on ticks when its height does not change. Lifetime grows with the scale
 * argument.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class TintParticle extends Particle {

	/**
	 * The scale of the tint
	 */
	float baseScale;

	public TintParticle(World world, double x, double y, double z, float red, float green, float blue) {
		this(world, x, y, z, 1.0F, red, green, blue);
	}

	public TintParticle(World world, double x, double y, double z, float scale, float red, float green, float blue) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		motionX *= 0.10000000149011612D;
		motionY *= 0.10000000149011612D;
		motionZ *= 0.10000000149011612D;

		// A red input of zero becomes 1, so a request for (0, 0, 0) yields pure red.
		if (red == 0)
			red = 1.0F;

		// Each channel ends as its input times [0.8, 1.0) times a shared intensity in [0.6, 1.0).
		// An input of 1 therefore lands between 0.48 and 1.0.
		float intensity = (float) Math.random() * 0.4F + 0.6F;
		this.red = ((float) (Math.random() * 0.20000000298023224D) + 0.8F) * red * intensity;
		this.green = ((float) (Math.random() * 0.20000000298023224D) + 0.8F) * green * intensity;
		this.blue = ((float) (Math.random() * 0.20000000298023224D) + 0.8F) * blue * intensity;

		this.scale *= 0.75F;
		this.scale *= scale;
		baseScale = this.scale;
		// 8 over a factor in [0.2, 1.0) gives 8 to 40 ticks, which is then multiplied by the scale
		// argument.
		maxAge = (int) (8D / (Math.random() * 0.8D + 0.2D));
		maxAge *= scale;
		noClip = true;
	}

	/**
	 * Renders the particle
	 */
	@Override
	public void render(Tessellator tess, float partialTicks, float cx, float cy,
			float cz, float sx, float sz) {
		float fade = ((float) age + partialTicks) / (float) maxAge * 32.0F;

		if (fade < 0.0F) {
			fade = 0.0F;
		}

		if (fade > 1.0F) {
			fade = 1.0F;
		}

		this.scale = this.baseScale * fade;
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

		// This uses integer division. At maxAge 40, age 20 gives 7 - 4 = 3.
		textureIndex = 7 - (age * 8) / maxAge;
		moveEntity(motionX, motionY, motionZ);
		// If the height is unchanged after moving, because the particle was blocked or had no
		// vertical speed, X and Z speed up by 10% before the 0.96 drag.
		if (posY == prevPosY) {
			motionX *= 1.0999999999999999D;
			motionZ *= 1.0999999999999999D;
		}

			motionX *= 0.95999997854232788D;
			motionY *= 0.95999997854232788D;
			motionZ *= 0.95999997854232788D;

	
		if (onGround) {
			motionX *= 0.699999988079071D;
			motionZ *= 0.699999988079071D;
		}
	}
}
