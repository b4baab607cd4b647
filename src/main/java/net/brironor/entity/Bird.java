/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A bird mob.
 */
public class Bird extends MobLiving {

	public Bird(World world) {
		super(world);
	}
}
