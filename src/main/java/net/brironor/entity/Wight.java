/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A wight mob.
 */
public class Wight extends MobLiving {

	public Wight(World world) {
		super(world);
	}
}
