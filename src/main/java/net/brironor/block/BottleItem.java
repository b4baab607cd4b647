/*
 * A single-stack drinkable item: right-click starts a 24-tick use with the DRINK animation, and
 * finishing the use returns the stack unchanged. Its description shows an amount stored in the
 * stack against a shared maximum of 128.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;
import net.lannonia.for_.ItemUseAnimation;
import net.lannolor.feature.World;

public class BottleItem extends DamageEnchantment {
	/**
	 * All instances share this static value, and appendDescription prints it as the denominator;
	 * it is assigned after initLabels in the static block.
	 */
	public static int maxAmount;
	private static String[] labels;
	static {
		initLabels();
		maxAmount = 128;
	}
	
	public BottleItem(int id) {
		super(id);
		super.setMaxStackSize(1);
		super.setHarvestLevel(16);
	}
	
	@Override
	public ItemStack onItemUseFinish(ItemStack is, World w, AbstractPlayer ap) {
		return is;
	}
	
	@Override
	public int getMaxItemUseDuration(ItemStack is) {
		return 24;
	}
	
	@Override
	public ItemUseAnimation getItemUseAnimation(ItemStack is) {
		return ItemUseAnimation.DRINK;
	}
	
	@Override
	public ItemStack onItemRightClick(ItemStack itemstack, World world, AbstractPlayer entityplayer) {
		// Use begins only when canUse(false) passes; otherwise the stack comes back and no use
		// starts.
		if(itemstack.canUse(false)) {
			entityplayer.setItemInUse(itemstack, getMaxItemUseDuration(itemstack));
		}
		return itemstack;
	}
	
	@Override
	public void appendDescription(ItemStack is, StringBuilder sb) {
		super.appendDescription(is, sb);
		// Reads the integer stored under the key labels[2] and uses 0 if it is missing, so a fresh
		// stack shows the amount as 0 over maxAmount, e.g. 0/128.
		sb.append(labels[0]).append(labels[1]).append(is.getInt(labels[2], 0)).append(labels[3]).append(maxAmount).append(labels[4]);
	}
	
	private static void initLabels() {
		labels = new String[] {
			"Вылито: ",
			"\u00A72",
			"@amount",
			"/",
			"\n",
		};
	}
}
