package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A prop marking a place in the world.
 */
public class Marker extends Entity {

	public Marker(World world) {
		super(world);
	}
}
