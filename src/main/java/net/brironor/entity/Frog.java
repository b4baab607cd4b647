/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A frog mob.
 */
public class Frog extends MobLiving {

	public Frog(World world) {
		super(world);
	}
}
