/*
 * Slot whose acceptance is decided by the item of its inventory, which must be an ItemStack, given
 * the stack and this slot's index.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;

public class OutputSlot2 extends Slot
{
	public OutputSlot2(Inventory inventory, int slot, int xpos, int ypos)
	{
		super(inventory, slot, xpos, ypos);
	}
	public OutputSlot2(Inventory inventory, int slot)
	{
		super(inventory, slot, 0, 0);
	}
	@Override
	public boolean canPlace(ItemStack stack)
	{
		return ((ItemStack)inventory).getItem().canHarvestFrom(stack, slotIndex);
	}

}
