/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * An ape mob.
 */
public class Ape extends MobLiving {

	public Ape(World world) {
		super(world);
	}
}
