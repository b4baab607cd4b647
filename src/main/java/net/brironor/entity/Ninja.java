/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A ninja mob.
 */
public class Ninja extends MobLiving {

	public Ninja(World world) {
		super(world);
	}
}
