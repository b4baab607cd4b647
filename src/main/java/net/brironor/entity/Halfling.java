/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A halfling mob.
 */
public class Halfling extends MobLiving {

	public Halfling(World world) {
		super(world);
	}
}
