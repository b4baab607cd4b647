/*
 * Adds no behaviour to Entity; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A placed mine.
 */
public class Mine extends Entity {

	public Mine(World world) {
		super(world);
	}
}
