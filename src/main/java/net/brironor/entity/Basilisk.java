/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A basilisk mob.
 */
public class Basilisk extends MobLiving {

	public Basilisk(World world) {
		super(world);
	}
}
