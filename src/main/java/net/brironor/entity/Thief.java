/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A thief mob.
 */
public class Thief extends MobLiving {

	public Thief(World world) {
		super(world);
	}
}
