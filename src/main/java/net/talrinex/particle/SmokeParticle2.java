/*
 * Spawns white, full-bright smoke that rises, slows under a fixed pull and shrinks to nothing over
 * its life. Each tick it may emit another particle, named by the first entry of textureNames, at
 * its own position and with its own motion. The chance of emitting falls as it ages. render
 * recomputes scale from baseScale every frame.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class SmokeParticle2 extends Particle {

	/**
	 * The initial scale of the smoke
	 */
	private float baseScale;

	public SmokeParticle2(World world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		motionX *= 0.80000001192092896D;
		motionY *= 0.80000001192092896D;
		motionZ *= 0.80000001192092896D;
		// This overwrites the jittered vertical speed from Particle with an upward 0.05 to 0.45,
		// so the 0.8 damping above only lasts on X and Z.
		motionY = rand.nextFloat() * 0.4F + 0.05F;
		blue = green = red = 1.0F;
		scale *= rand.nextFloat() * 2.0F + 0.2F;
		baseScale = scale;
		// 16 over a factor in [0.2, 1.0) gives 16 to 80 ticks.
		maxAge = (int) (16D / ((Math.random() * 0.8D) + 0.2D));
		noClip = true;
		textureIndex = 3 * 16 + 1;
  }

	/**
	 * Retrieve the brightness at the current position, from 0 to 1.
	 */
	@Override
	public float getBrightness(float partialTicks) {
		return 1.0F;
	}

	/**
	 * Renders the particle
	 */
	@Override
	public void render(Tessellator tess, float p,float cx, float cy,
			float cz, float sx, float sz) {
		float age = ((float) this.age + p) / (float) this.maxAge;
		this.scale = this.baseScale * (1.0F - age * age);
		super.render(tess, p, cx, cy, cz, sx,  sz);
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

		float age = (float) this.age / this.maxAge;

		// The emission chance is 1 - age/maxAge. It is near certain when the smoke is young and
		// zero once age reaches maxAge, because nextFloat is always below 1.
		if (rand.nextFloat() > age) {
			this.world.spawnParticle(textureNames[0], posX, posY, posZ, motionX, motionY, motionZ);
		}

		motionY -= 0.03D;
		moveEntity(motionX, motionY, motionZ);
		motionX *= 0.9990000128746033D;
		motionY *= 0.9990000128746033D;
		motionZ *= 0.9990000128746033D;

		if (onGround) {
			motionX *= 0.699999988079071D;
			motionZ *= 0.699999988079071D;
		}
	}

  /**
   * Smoke particles
   */
  private static String textureNames[];

  static {
    initStrings();
  }

  private static void initStrings() {
	  textureNames = new String[]{"smoke"};
  }
}
