/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A nomad mob.
 */
public class Nomad extends MobLiving {

	public Nomad(World world) {
		super(world);
	}
}
