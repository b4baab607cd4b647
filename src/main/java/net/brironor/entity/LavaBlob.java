package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A lava blob mob.
 */
public class LavaBlob extends MobLiving {

	public LavaBlob(World world) {
		super(world);
	}
}
