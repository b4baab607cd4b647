/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A viking mob.
 */
public class Viking extends MobLiving {

	public Viking(World world) {
		super(world);
	}
}
