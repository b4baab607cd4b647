/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A warlock mob.
 */
public class Warlock extends MobLiving {

	public Warlock(World world) {
		super(world);
	}
}
