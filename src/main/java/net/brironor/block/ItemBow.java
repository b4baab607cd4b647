/*
 * Bow item kept one per stack: right-clicking starts a use of up to 72000 with the bow animation.
 * For players that are also ChatSender it first sets a bow range from the SNEAK key state.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.raltenex.ChatSender;
import net.brironor.entity.EntityPlayer;
import net.aldavio.String.ArrowKeys;
import net.lannonia.for_.ItemUseAnimation;
import net.lannolor.feature.World;

public class ItemBow extends Item {
	public ItemBow(int id) {
		super(id);
		this.setMaxStackSize(1);
	}

	@Override
	public int getMaxItemUseDuration(ItemStack item) {
		return 72000;
	}

	@Override
	public ItemUseAnimation getItemUseAnimation(ItemStack item) {
		return ItemUseAnimation.BOW;
	}

	@Override
	public ItemStack onItemRightClick(ItemStack item, World world, AbstractPlayer player) {
		if(player instanceof ChatSender) {
			ChatSender play = (ChatSender)player;
			// Base range is 8; holding SNEAK adds 8 more, giving 16.
			double charge = 8.0D;
		
			if(play.inventory.hasKey(ArrowKeys.Key.SNEAK)) {
				charge += 8.0D;
			}
		
			play.setBowRange(charge);
		}
		
		// This runs for any player, so the use starts even when no range was set.
		player.setItemInUse(item, this.getMaxItemUseDuration(item));
		return item;
	}
}
