/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A rat mob.
 */
public class Rat extends MobLiving {

	public Rat(World world) {
		super(world);
	}
}
