/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A dragon mob.
 */
public class Dragon extends MobLiving {

	public Dragon(World world) {
		super(world);
	}
}
