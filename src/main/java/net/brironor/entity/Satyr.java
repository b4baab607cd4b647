/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A satyr mob.
 */
public class Satyr extends MobLiving {

	public Satyr(World world) {
		super(world);
	}
}
