/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A pirate mob.
 */
public class Pirate extends MobLiving {

	public Pirate(World world) {
		super(world);
	}
}
