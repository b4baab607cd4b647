package net.brironor.entity;

import net.raltenex.LivingEntity;
import net.lannolor.feature.World;

/**
 * A mob a player can tame. A tamed one belongs to its owner, can be told to sit, and turns on
 * what its owner fights.
 */
public abstract class EntityTameable extends LivingEntity {

	/** Name of the owning player, or null while wild. */
	protected String ownerName;

	public EntityTameable(World world) {
		super(world);
	}

	public boolean isTamed() {
		return this.ownerName != null;
	}

	public String getOwnerName() {
		return this.ownerName;
	}
}
