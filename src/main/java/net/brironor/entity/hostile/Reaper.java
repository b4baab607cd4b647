/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity.hostile;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A reaper mob.
 */
public class Reaper extends MobLiving {

	public Reaper(World world) {
		super(world);
	}
}
