/*
 * Spawns a slightly bluish gray particle that follows a fixed curve rather than physics. Each
 * tick, onUpdate computes its position from the start point, the stored motion and its age, with
 * no moveEntity, drag or collision. It begins offset from the start by the given motion, eases
 * back toward the start, and ends 1.2 below it. Both light and brightness rise toward full as it
 * ages.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class TrailParticle3 extends Particle {

	/**
	 * The initial scale of the trail.
	 */
	private float initialScale;

	private double startX;

	private double startY;

	private double startZ;

	public TrailParticle3(World world, double x, double y, double z, double vx, double vy, double vz) {
		super(world, x, y, z, vx, vy, vz);
		
		// This overwrites the normalized random velocity from Particle. Here motion is an offset
		// that onUpdate reads and never decays.
		this.motionX = vx;
		this.motionY = vy;
		this.motionZ = vz;

		this.posX = x;
		startX = x;

		this.posY = y;
		startY = y;

		this.posZ = z;
		startZ = z;

		
		float colorMod = rand.nextFloat() * 0.6F + 0.4F;
		scale = rand.nextFloat() * 0.5F + 0.2F;
		initialScale = scale;
		this.blue = this.green = this.red = 1.0F * colorMod;
		this.green *= 0.9F;
		this.red *= 0.9F;
		maxAge = (int) (Math.random() * 10D + 30D);
		noClip = false;
		// Picks a random cell from 225 to 250, which runs from row 14 into row 15 of the 16-wide
		// atlas.
		setTextureIndex((int) ((Math.random() * 26D + 1D + 16D * 14D)));
		

	}

	/**
	 * Renders the particle
	 */
	@Override
	public void render(Tessellator tess, float partialTicks, float cx,
			float cy, float cz, float sx, float sz) {
		super.render(tess, partialTicks, cx, cy, cz, sx, sz);
	}

	/**
	 * Returns how bright the particle should render.
	 */
	@Override
	public int getBrightnessForRender(float partialTicks) {
		int light = super.getBrightnessForRender(partialTicks);
		float progress = (float) age / (float) maxAge;
		progress *= progress;
		progress *= progress;
		// The low byte is block light and bits 16-23 are sky light. Sky light gains progress^4 ×
		// 240, so progress 0.5 adds 15, and it is capped at 240. Other bits are dropped when the
		// value is repacked.
		int blockLight = light & 255;
		int skyLight = light >> 16 & 255;
		skyLight += (int) (progress * 15.0F * 16.0F);

		if (skyLight > 240) {
			skyLight = 240;
		}

		return blockLight | skyLight << 16;
	}

	/**
	 * Retrieve the brightness at the current position, from 0 to 1.
	 */
	@Override
	public float getBrightness(float partialTicks) {
		float brightness = super.getBrightness(partialTicks);
		float progress = (float) age / (float) maxAge;
		progress *= progress;
		progress *= progress;
		// World brightness is blended toward 1 by progress^4, so the effect only shows near the
		// end of life.
		return brightness * (1.0F - progress) + progress;
	}

	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void onUpdate() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		float remaining = (float) age / (float) maxAge;
		remaining = 1.0F - remaining;
		float fall = 1.0F - remaining;
		fall *= fall;
		fall *= fall;
		// This uses age before the increment, so the first tick moves from the start point to
		// start plus the full motion. On the dying tick remaining is 0 and fall is 1, leaving the
		// particle 1.2 below the start.
		posX = startX + motionX * (double) remaining;
		posY = startY + motionY * (double) remaining - (double) (fall * 1.2F);
		posZ = startZ + motionZ * (double) remaining;

		if (age++ >= maxAge) {
			setDead();
		}
	}
}
