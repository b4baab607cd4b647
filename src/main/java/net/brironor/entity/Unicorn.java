/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * An unicorn mob.
 */
public class Unicorn extends MobLiving {

	public Unicorn(World world) {
		super(world);
	}
}
