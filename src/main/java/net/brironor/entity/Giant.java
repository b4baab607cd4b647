/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A giant mob.
 */
public class Giant extends MobLiving {

	public Giant(World world) {
		super(world);
	}
}
