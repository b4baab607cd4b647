/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A kraken mob.
 */
public class Kraken extends MobLiving {

	public Kraken(World world) {
		super(world);
	}
}
