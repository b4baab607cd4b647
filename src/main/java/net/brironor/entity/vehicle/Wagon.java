package net.brironor.entity.vehicle;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A wagon that can be ridden.
 */
public class Wagon extends Entity {

	public Wagon(World world) {
		super(world);
	}
}
