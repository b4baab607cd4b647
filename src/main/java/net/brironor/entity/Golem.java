/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A golem mob.
 */
public class Golem extends MobLiving {

	public Golem(World world) {
		super(world);
	}
}
