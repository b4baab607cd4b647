package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A tornado moving over the ground.
 */
public class Tornado extends Entity {

	public Tornado(World world) {
		super(world);
	}
}
