/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A gladiator mob.
 */
public class Gladiator extends MobLiving {

	public Gladiator(World world) {
		super(world);
	}
}
