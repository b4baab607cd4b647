/*
 * Spawns a droplet that rises at a steady 0.05 with a small sideways drift, with no drag or
 * gravity, and lasts 30 ticks. It draws a quad twice as tall and samples two texture rows to
 * match. Over its last ten ticks it steps textureIndex along the row to animate.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class SplashParticle2 extends Particle {

	/**
	 * The initial scale of the splash
	 */
	float baseScale;

	public SplashParticle2(World world, double x, double y, double z, double vx, double vy, double vz) {
		// The argument order changes here: scale comes before the velocity in the longer
		// constructor.
		this(world, x, y, z, 1.0F, vx, vy, vz);
	}

	public SplashParticle2(World world, double x, double y, double z, float scale, double vx, double vy, double vz) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		motionX *= 0.10000000149011612D;
		// Vertical speed is fixed rather than random and ends at 0.05 after the halving below.
		motionY = 0.10000000149011612D;
		motionZ *= 0.10000000149011612D;
		motionY *= 0.5D;
		this.scale *= scale;
		baseScale = this.scale;
		maxAge = 30;
		noClip = false;
		textureIndex = 11 * 16;
	}

	@Override
	public void render(Tessellator tess, float partialTicks, float cx, float cy,
			float cz, float sx, float sz) {
		// stretch the quad vertically
		super.render(tess, partialTicks, cx, cy * 2F, cz, sx, sz);
	}

	@Override
	protected float getTexOffsetV() {
		return super.getTexOffsetV() * 2F;
	}

	/**
	 * Called to update the entity's position/logic.
	 */

	@Override
	public void onUpdate() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		age++;
		// From age 20 of 30 the index advances once per tick, from 177 at age 20 up to 187 on the
		// tick the droplet dies.
		if (age >= maxAge - 10) {
			textureIndex++;
		}
		if (age >= maxAge) {
			setDead();
		}
		moveEntity(motionX, motionY, motionZ);
	}
}
