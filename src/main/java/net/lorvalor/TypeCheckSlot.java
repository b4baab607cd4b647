/*
 * One-item slot that accepts only stacks whose item id equals Item.slotItem's id.
 */
package net.lorvalor;

import net.brironor.item.Item;
import net.brironor.block.ItemStack;

class TypeCheckSlot extends Slot
{
	TypeCheckSlot(Inventory inventory, int slot, int xpos, int ypos)
	{
		super(inventory, slot, xpos, ypos);
	}
	@Override
	public int getItemStackLimit()
	{
		return 1;
	}
	@Override
	public boolean canPlace(ItemStack stack)
	{
		return stack.itemId == Item.slotItem.id;
	}
	@Override
	public void onSlotChanged()
	{
		super.onSlotChanged();
	}
}
