/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A mummy mob.
 */
public class Mummy extends MobLiving {

	public Mummy(World world) {
		super(world);
	}
}
