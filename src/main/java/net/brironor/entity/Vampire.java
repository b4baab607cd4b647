/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A vampire mob.
 */
public class Vampire extends MobLiving {

	public Vampire(World world) {
		super(world);
	}
}
