package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * An entity kind this client cannot show; its renderer refuses to draw it.
 */
public class StubEntity extends Entity {

	public StubEntity(World world) {
		super(world);
	}
}
