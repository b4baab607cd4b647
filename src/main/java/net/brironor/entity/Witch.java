/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A witch mob.
 */
public class Witch extends MobLiving {

	public Witch(World world) {
		super(world);
	}
}
