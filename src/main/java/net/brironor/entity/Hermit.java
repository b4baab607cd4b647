/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A hermit mob.
 */
public class Hermit extends MobLiving {

	public Hermit(World world) {
		super(world);
	}
}
