/*
 * Entity holding one item stack for display; nothing in the class assigns the field, so
 * getDisplayedItem returns null after construction.
 */
package net.brironor.entity;

import net.brironor.block.ItemStack;
import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A stand that shows one item.
 */
public class ItemDisplayEntity extends Entity {

	private ItemStack displayedItem;

	public ItemDisplayEntity(World world) {
		super(world);
	}

	public ItemStack getDisplayedItem() {
		return this.displayedItem;
	}
}
