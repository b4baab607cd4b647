/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity.hostile;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A vulture mob.
 */
public class Vulture extends MobLiving {

	public Vulture(World world) {
		super(world);
	}
}
