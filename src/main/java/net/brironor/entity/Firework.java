package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A firework rocket in flight.
 */
public class Firework extends Entity {

	public Firework(World world) {
		super(world);
	}
}
