/*
 * Slot in a shared array of sibling slots that holds up to 64 items and refuses three listed
 * items, storage items and items a sibling already holds.
 */
package net.lorvalor;

import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.brironor.block.StorageItem;

class EquipmentSlotGroup extends Slot
{
	EquipmentSlotGroup[] group;

	EquipmentSlotGroup(Inventory inventory, int slot, EquipmentSlotGroup[] slots)
	{
		super(inventory, slot, 0, 0);
		group = slots;
	}
	@Override
	public int getItemStackLimit()
	{
		return 64;
	}
	@Override
	public boolean canPlace(ItemStack stack)
	{
		// A sibling blocks the stack when it holds the same id and either the same damage, or the
		// incoming flags are nonzero. A sibling with id 5 damage 2 blocks id 5 damage 2, and
		// blocks id 5 damage 3 only when that stack's flags are nonzero.
		int itemId = stack.itemId;
		int damage = stack.getDamage();
		int flags = stack.getFlags();
		if(stack.isItem(Item.restrictedItem1, Item.restrictedItem2, Item.restrictedItem3))
			return false;
		if(stack.getItem() instanceof StorageItem)
			return false;
		// the same item may sit in only one slot of the group
		for(EquipmentSlotGroup other: group)
			if(other != this && other.getStack() != null && other.getStack().itemId == itemId && (other.getStack().getDamage() == damage || flags != 0))
				return false;
		return true;
	}
	@Override
	public void onSlotChanged()
	{
		super.onSlotChanged();
	}

}
