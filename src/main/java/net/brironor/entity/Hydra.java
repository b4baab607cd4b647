/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A hydra mob.
 */
public class Hydra extends MobLiving {

	public Hydra(World world) {
		super(world);
	}
}
