/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A dwarf mob.
 */
public class Dwarf extends MobLiving {

	public Dwarf(World world) {
		super(world);
	}
}
