/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A serpent mob.
 */
public class Serpent extends MobLiving {

	public Serpent(World world) {
		super(world);
	}
}
