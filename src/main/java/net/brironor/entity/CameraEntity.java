package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * An entity the camera looks from; its rotation gives the view direction.
 */
public class CameraEntity extends Entity {

	public CameraEntity(World world) {
		super(world);
	}
}
