/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A pixie mob.
 */
public class Pixie extends MobLiving {

	public Pixie(World world) {
		super(world);
	}
}
