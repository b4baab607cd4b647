/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A titan mob.
 */
public class Titan extends MobLiving {

	public Titan(World world) {
		super(world);
	}
}
