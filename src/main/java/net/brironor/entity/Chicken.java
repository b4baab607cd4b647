/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A chicken mob.
 */
public class Chicken extends MobLiving {

	public Chicken(World world) {
		super(world);
	}
}
