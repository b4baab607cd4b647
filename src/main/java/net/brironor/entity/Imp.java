/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * An imp mob.
 */
public class Imp extends MobLiving {

	public Imp(World world) {
		super(world);
	}
}
