/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * An eel mob.
 */
public class Eel extends MobLiving {

	public Eel(World world) {
		super(world);
	}
}
