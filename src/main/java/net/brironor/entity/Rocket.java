package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A rocket in flight.
 */
public class Rocket extends Entity {

	public Rocket(World world) {
		super(world);
	}
}
