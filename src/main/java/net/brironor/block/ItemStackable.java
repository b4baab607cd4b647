/*
 * Item base with a caller-chosen harvest level and a stack size of one; its constructor is
 * protected.
 */
package net.brironor.block;

import net.brironor.item.Item;
public class ItemStackable extends Item {
	protected ItemStackable(int id, int harvestLevel) {
		super(id);
		this.setHarvestLevel(harvestLevel);
		this.maxStackSize = 1;
	}
}
