package net.brironor.entity;

import net.lannolor.feature.World;

/**
 * A companion that follows its owner.
 */
public class EntityCompanion extends EntityTameable {

	public EntityCompanion(World world) {
		super(world);
	}
}
