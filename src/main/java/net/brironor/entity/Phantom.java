/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A phantom mob.
 */
public class Phantom extends MobLiving {

	public Phantom(World world) {
		super(world);
	}
}
