/*
 * Drinkable item, one per stack with harvest level 10: right-clicking starts a use lasting 20,
 * shown with the drink animation.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.brironor.entity.EntityPlayer;
import net.lannonia.for_.ItemUseAnimation;
import net.lannolor.feature.World;

public class ItemDrink extends Item {
	public ItemDrink(int id) {
		super(id);
		this.setMaxStackSize(1);
		this.setHarvestLevel(10);
	}

	@Override
	public ItemStack onItemRightClick(ItemStack item, World world, AbstractPlayer player) {
		player.setItemInUse(item, this.getMaxItemUseDuration(item));
		return item;
	}

	@Override
	public int getMaxItemUseDuration(ItemStack item) {
		return 20;
	}

	@Override
	public ItemUseAnimation getItemUseAnimation(ItemStack item) {
		return ItemUseAnimation.DRINK;
	}
}
