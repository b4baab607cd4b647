/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A fish mob.
 */
public class Fish extends MobLiving {

	public Fish(World world) {
		super(world);
	}
}
