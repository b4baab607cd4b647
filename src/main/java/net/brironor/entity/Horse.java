/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A horse mob.
 */
public class Horse extends MobLiving {

	public Horse(World world) {
		super(world);
	}
}
