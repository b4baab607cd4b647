/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A beetle mob.
 */
public class Beetle extends MobLiving {

	public Beetle(World world) {
		super(world);
	}
}
