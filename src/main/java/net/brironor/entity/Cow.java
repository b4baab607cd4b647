/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A cow mob.
 */
public class Cow extends MobLiving {

	public Cow(World world) {
		super(world);
	}
}
