package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A beam of light between two points, drawn by its own renderer.
 */
public class Beam extends Entity {

	public Beam(World world) {
		super(world);
	}
}
