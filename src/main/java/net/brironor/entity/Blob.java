/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A blob mob.
 */
public class Blob extends MobLiving {

	public Blob(World world) {
		super(world);
	}
}
