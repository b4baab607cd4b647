/*
 * An Entity subclass whose constructor only passes the world on.
 */
package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A placed cannon.
 */
public class Cannon extends Entity {

	public Cannon(World world) {
		super(world);
	}
}
