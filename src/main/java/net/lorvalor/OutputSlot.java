/*
 * A slot that holds at most one item, and only an item whose id equals the grass block's block id.
 */
package net.lorvalor;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.brironor.block.ItemStack;

class OutputSlot
  extends Slot
{
  OutputSlot(Inventory slotInventory, int index, int x, int y)
  {
    super(slotInventory, index, x, y);
  }
  
  @Override
  public int getItemStackLimit()
  {
    // This cap of one item per stack applies whatever the inventory's own limit is.
    return 1;
  }
  
  @Override
  public boolean canPlace(ItemStack stack)
  {
    // The item id is compared with a block id, so only the grass block's item can be placed.
    return stack.itemId == Tile.grassBlock.blockId;
  }
  
  @Override
  public void onSlotChanged()
  {
    super.onSlotChanged();
  }
}
