/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A sentinel mob.
 */
public class Sentinel extends MobLiving {

	public Sentinel(World world) {
		super(world);
	}
}
