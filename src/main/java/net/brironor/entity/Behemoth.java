/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A behemoth mob.
 */
public class Behemoth extends MobLiving {

	public Behemoth(World world) {
		super(world);
	}
}
