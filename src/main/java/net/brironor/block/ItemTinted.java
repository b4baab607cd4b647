/*
 * Flammable item whose texture index is the parent's index offset by the damage value, e.g. base
 * 20 with damage 3 gives 23.
 */
package net.brironor.block;

import net.brironor.item.Item;
public class ItemTinted extends Item {
	public ItemTinted(int id) {
		super(id);
		this.setFlammable(true);
	}

	@Override
	public int getTextureIndex(int damage) {
		return super.getTextureIndex(damage) + damage;
	}
}
