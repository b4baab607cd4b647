/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A crab mob.
 */
public class Crab extends MobLiving {

	public Crab(World world) {
		super(world);
	}
}
