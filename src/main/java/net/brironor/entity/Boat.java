package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A boat that can be ridden on water.
 */
public class Boat extends Entity {

	public Boat(World world) {
		super(world);
	}
}
