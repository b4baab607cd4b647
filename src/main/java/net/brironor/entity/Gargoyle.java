/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A gargoyle mob.
 */
public class Gargoyle extends MobLiving {

	public Gargoyle(World world) {
		super(world);
	}
}
