/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A hobgoblin mob.
 */
public class Hobgoblin extends MobLiving {

	public Hobgoblin(World world) {
		super(world);
	}
}
