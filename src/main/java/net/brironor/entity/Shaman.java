/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A shaman mob.
 */
public class Shaman extends MobLiving {

	public Shaman(World world) {
		super(world);
	}
}
