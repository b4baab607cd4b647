/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A troll mob.
 */
public class Troll extends MobLiving {

	public Troll(World world) {
		super(world);
	}
}
