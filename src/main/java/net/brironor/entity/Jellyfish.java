/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A jellyfish mob.
 */
public class Jellyfish extends MobLiving {

	public Jellyfish(World world) {
		super(world);
	}
}
