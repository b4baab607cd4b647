/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A wraith mob.
 */
public class Wraith extends MobLiving {

	public Wraith(World world) {
		super(world);
	}
}
