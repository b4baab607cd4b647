/*
 * Adds no behaviour to Entity; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A placed turret.
 */
public class Turret extends Entity {

	public Turret(World world) {
		super(world);
	}
}
