package net.lorvalor;

import net.brironor.block.ItemStack;

class LimitedSlot
  extends Slot
{
  private int startIndex;
  
  LimitedSlot(Inventory slotInventory, int index, int x, int y, int groupStart)
  {
    super(slotInventory, index, x, y);
    startIndex = groupStart;
  }
  
  @Override
  public int getItemStackLimit()
  {
    return 256;
  }
  
  // only accepts stacks matching the first filled slot of its group of four
  @Override
  public boolean canPlace(ItemStack stack)
  {
    // The group is startIndex to startIndex+3. The first filled slot decides, and both item id and
    // damage must match.
    for (int i = startIndex; i < startIndex + 4; i++) {
      if (inventory.getStackInSlot(i) != null)
      {
        ItemStack existing = inventory.getStackInSlot(i);
        return (existing.itemId == stack.itemId) && (existing.getItemDamage() == stack.getItemDamage());
      }
    }
    // An entirely empty group accepts any stack.
    return true;
  }
}
