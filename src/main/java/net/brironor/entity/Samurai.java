/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A samurai mob.
 */
public class Samurai extends MobLiving {

	public Samurai(World world) {
		super(world);
	}
}
