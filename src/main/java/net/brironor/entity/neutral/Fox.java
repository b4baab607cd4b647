/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity.neutral;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A fox mob.
 */
public class Fox extends MobLiving {

	public Fox(World world) {
		super(world);
	}
}
