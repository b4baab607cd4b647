/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A bear mob.
 */
public class Bear extends MobLiving {

	public Bear(World world) {
		super(world);
	}
}
