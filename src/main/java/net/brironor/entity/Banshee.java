/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A banshee mob.
 */
public class Banshee extends MobLiving {

	public Banshee(World world) {
		super(world);
	}
}
