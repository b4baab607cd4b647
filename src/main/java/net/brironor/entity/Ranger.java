/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A ranger mob.
 */
public class Ranger extends MobLiving {

	public Ranger(World world) {
		super(world);
	}
}
