package net.brironor.entity;

import net.lannolor.feature.World;

/**
 * A tamed pet with its own inventory screen.
 */
public class EntityPet extends EntityTameable {

	public EntityPet(World world) {
		super(world);
	}
}
