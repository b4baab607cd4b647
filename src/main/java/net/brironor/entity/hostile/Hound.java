/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity.hostile;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A hound mob.
 */
public class Hound extends MobLiving {

	public Hound(World world) {
		super(world);
	}
}
