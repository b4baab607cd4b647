/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A harpy mob.
 */
public class Harpy extends MobLiving {

	public Harpy(World world) {
		super(world);
	}
}
