/*
 * One-item slot over a ContainerWindow that accepts by tier: a TieredItem decides for itself, and
 * otherwise only a tier-1 slot takes a BasicTierItem, so every other item is refused.
 */
package net.lorvalor;

import net.brironor.block.BasicTierItem;
import net.brironor.item.Item;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brironor.block.TieredItem;

class TierSlot extends Slot
{
	final int tier;

	public TierSlot(ContainerWindow window, int slot, int xpos, int ypos, int tier)
	{
		super(window, slot, xpos, ypos);
		this.tier = tier;
	}
	@Override
	public int getItemStackLimit()
	{
		return 1;
	}
	@Override
	public boolean canPlace(ItemStack stack)
	{
		Block item = stack.getItem();
		if(item instanceof TieredItem)
			return ((TieredItem)item).fitsTier(tier);
		return tier == 1 && item instanceof BasicTierItem;
	}
	@Override
	public void onSlotChanged()
	{
		super.onSlotChanged();
	}
	
}
