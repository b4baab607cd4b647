package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A minecart that can be ridden on rails.
 */
public class Minecart extends Entity {

	public Minecart(World world) {
		super(world);
	}
}
