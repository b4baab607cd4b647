/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * An elf mob.
 */
public class Elf extends MobLiving {

	public Elf(World world) {
		super(world);
	}
}
