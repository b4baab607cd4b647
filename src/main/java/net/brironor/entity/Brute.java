/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A brute mob.
 */
public class Brute extends MobLiving {

	public Brute(World world) {
		super(world);
	}
}
