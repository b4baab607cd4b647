/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A monk mob.
 */
public class Monk extends MobLiving {

	public Monk(World world) {
		super(world);
	}
}
