/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A firefly mob.
 */
public class Firefly extends MobLiving {

	public Firefly(World world) {
		super(world);
	}
}
