/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A cyclops mob.
 */
public class Cyclops extends MobLiving {

	public Cyclops(World world) {
		super(world);
	}
}
