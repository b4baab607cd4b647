/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A slime mob.
 */
public class Slime extends MobLiving {

	public Slime(World world) {
		super(world);
	}
}
