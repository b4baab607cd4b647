/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A goblin mob.
 */
public class Goblin extends MobLiving {

	public Goblin(World world) {
		super(world);
	}
}
