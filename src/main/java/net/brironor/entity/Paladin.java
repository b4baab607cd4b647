/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A paladin mob.
 */
public class Paladin extends MobLiving {

	public Paladin(World world) {
		super(world);
	}
}
