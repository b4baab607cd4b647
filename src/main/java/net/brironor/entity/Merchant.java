/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A merchant mob.
 */
public class Merchant extends MobLiving {

	public Merchant(World world) {
		super(world);
	}
}
