/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A ghoul mob.
 */
public class Ghoul extends MobLiving {

	public Ghoul(World world) {
		super(world);
	}
}
