package net.lorvalor;

import net.brironor.block.ItemStack;

/**
 * Hears of every slot of an inventory whose contents change.
 */
public interface InventoryChangeListener {

  /** The slot at index of inventory now holds stack (null when emptied). */
  void onSlotChanged(Inventory inventory, int slot, ItemStack stack);
}
