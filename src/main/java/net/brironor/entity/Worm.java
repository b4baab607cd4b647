/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A worm mob.
 */
public class Worm extends MobLiving {

	public Worm(World world) {
		super(world);
	}
}
