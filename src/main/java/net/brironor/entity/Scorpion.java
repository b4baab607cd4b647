/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A scorpion mob.
 */
public class Scorpion extends MobLiving {

	public Scorpion(World world) {
		super(world);
	}
}
