/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A rabbit mob.
 */
public class Rabbit extends MobLiving {

	public Rabbit(World world) {
		super(world);
	}
}
