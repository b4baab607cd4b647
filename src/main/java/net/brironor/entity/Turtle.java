/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A turtle mob.
 */
public class Turtle extends MobLiving {

	public Turtle(World world) {
		super(world);
	}
}
