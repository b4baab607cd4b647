/*
 * A translucent, non-opaque cloth block that slows entities walking across it and bounces them
 * back up when they land on it, unless they are sneaking.
 */
package net.zaldetec;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;
import net.graphics.RenderLayers;
import net.lannonia.for_.Modifier;

public class BouncyBlock extends Tile {

	public BouncyBlock(int i, int j) {
		super(i, j, Modifier.CLOTH);
	}

	@Override
	public void onEntityWalk(World world, int i, int j, int k, net.brironor.mob.Entity entity) {
		// Only walkers that are nearly level are slowed. With motionY 0.05 the factor is 0.4 +
		// 0.05 * 0.2 = 0.41, so horizontal speed drops to 41% on each walk call.
		if (Math.abs(entity.motionY) < 0.10000000000000001D && !entity.isSneaking()) {
			double d = 0.40000000000000002D + Math.abs(entity.motionY) * 0.20000000000000001D;
			entity.motionX *= d;
			entity.motionZ *= d;
		}
		super.onEntityWalk(world, i, j, k, entity);
	}

	@Override
	public void onEntityLanded(World world, net.brironor.mob.Entity entity) {
		entity.resetFallDistance();
		// A downward landing faster than 0.05 is reflected upward, and non-living entities keep
		// only 80% of it, so -0.5 becomes 0.4. Sneaking or slow landings get the default handling,
		// and faster upward motion is left as it is.
		if (!entity.isSneaking() && !(Math.abs(entity.motionY) < 0.050000000000000003D)) {
			if (entity.motionY < 0.0D) {
				entity.motionY = -entity.motionY;
				if (!(entity instanceof MobLiving)) {
					entity.motionY *= 0.80000000000000004D;
				}
			}
		} else
		{
			super.onEntityLanded(world, entity);
		}
	}

	@Override
	public int getRenderType() {
		return 126;
	}

	@Override
	public int getMetaColor(int i) {
		return 0;
	}

	@Override
	public int getRenderLayer() {
		return RenderLayers.translucent;
	}

	@Override
	public boolean isOpaque() {
		return false;
	}

	@Override
	public boolean rendersAsCube() {
		return false;
	}
}
