/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A revenant mob.
 */
public class Revenant extends MobLiving {

	public Revenant(World world) {
		super(world);
	}
}
