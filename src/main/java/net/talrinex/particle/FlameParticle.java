/*
 * Spawns a motionless colored flame that sits still for most of its life, then falls under gravity
 * 0.15 for a final stretch and is removed. render shrinks it as it ages, and getBrightness pushes
 * it toward full brightness near the end.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class FlameParticle extends Particle {

	/**
	 * The initial scale of the flame
	 */
	private float startScale;

	public FlameParticle(World world, double x, double y, double z, double vr, double vg, double vb) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);

		motionX = motionY = motionZ = 0F;

		posX = x;
		posY = y;
		posZ = z;

		scale = startScale = 1.0f;

		red = (float) vr;
		blue = (float) vb;
		green = (float) vg;

		this.maxAge = (int) (Math.random() * 10D + 320D);
		noClip = false;

		textureIndex = 10 * 16 + 3;

		gravity = 0.15f;

	}

	/**
	 * Renders the particle
	 */
	@Override
	public void render(Tessellator tess, float p, float cx, float cy,
			float cz, float sx, float sz) {
		float age = 1.0F - (((float) this.age + p) / this.maxAge);
		// With startScale 1 this reduces to remaining squared, so halfway through its life the
		// scale is 0.5 squared, 0.25.
		this.scale = 1.0F - (this.startScale * (1.0F - age * age));
		super.render(tess, p, cx, cy, cz, sx, sz);		
	}

	/**
	 * Retrieve the brightness at the current position, from 0 to 1.
	 */
	@Override
	public float getBrightness(float partialTicks) {
		float f1 = super.getBrightness(partialTicks);
		float f2 = (float) this.age / (float) this.maxAge;
		float f3 = f2 * f2;
		f3 *= f3;
		return f1 * (1.0F - f3) + f3;
	}

	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void onUpdate() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;

		// Before maxAge - 200, a tick only advances age. After that, age is undone and
		// super.onUpdate adds it back while applying gravity and movement. At maxAge 320 the flame
		// moves from age 120 and dies at 220, that is maxAge - 100.
		if (age++ >= maxAge - 200) {
			if (age < maxAge - 100) {
				age--;
				super.onUpdate();
			} else
				setDead();
		}
	}
}
