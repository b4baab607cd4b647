/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A pharaoh mob.
 */
public class Pharaoh extends MobLiving {

	public Pharaoh(World world) {
		super(world);
	}
}
