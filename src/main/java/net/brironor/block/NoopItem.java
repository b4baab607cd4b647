/*
 * An item whose right-click returns the same stack, so using it changes neither the world nor the
 * stack.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;

public class NoopItem extends Item {
	public NoopItem(int id) {
		super(id);
	}
	
	@Override
	public ItemStack onItemRightClick(ItemStack is, World w, AbstractPlayer player) {
		return is;
	}
}
