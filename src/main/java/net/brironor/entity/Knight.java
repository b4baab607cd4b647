/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A knight mob.
 */
public class Knight extends MobLiving {

	public Knight(World world) {
		super(world);
	}
}
