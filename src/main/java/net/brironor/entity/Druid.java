/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A druid mob.
 */
public class Druid extends MobLiving {

	public Druid(World world) {
		super(world);
	}
}
