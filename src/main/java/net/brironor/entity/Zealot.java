/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A zealot mob.
 */
public class Zealot extends MobLiving {

	public Zealot(World world) {
		super(world);
	}
}
