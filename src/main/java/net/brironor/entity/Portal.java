package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A portal shown in the world.
 */
public class Portal extends Entity {

	public Portal(World world) {
		super(world);
	}
}
