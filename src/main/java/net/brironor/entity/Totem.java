package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A placed totem prop.
 */
public class Totem extends Entity {

	public Totem(World world) {
		super(world);
	}
}
