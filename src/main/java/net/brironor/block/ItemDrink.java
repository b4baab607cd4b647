package net.brironor.block;

import net.brironor.entity.EntityPlayer;
import net.lannonia.for_.ItemUseAnimation;
import net.lannolor.feature.World;

/**
 * Single-stack drink that starts a use lasting getMaxItemUseDuration (20) on right click.
 */
public class ItemDrink extends Item {
	public ItemDrink(int id) {
		super(id);
		this.setMaxStackSize(1);
		this.setHarvestLevel(10);
	}

	@Override
	public ItemStack onItemRightClick(ItemStack item, World world, EntityPlayer player) {
		// Hands back the same stack; nothing is consumed until the use completes elsewhere.
		player.setItemInUse(item, this.getMaxItemUseDuration(item));
		return item;
	}

	@Override
	public int getMaxItemUseDuration(ItemStack item) {
		return 20;
	}

	@Override
	public ItemUseAnimation getItemUseAction(ItemStack item) {
		return ItemUseAnimation.DRINK;
	}
}
