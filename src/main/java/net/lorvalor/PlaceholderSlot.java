package net.lorvalor;

import net.brironor.block.ItemStack;

/**
 * A slot that is shown but not open yet: it takes no items.
 */
public class PlaceholderSlot extends Slot {

  public PlaceholderSlot(Inventory inventory, int slotIndex, int xPos, int yPos) {
    super(inventory, slotIndex, xPos, yPos);
  }

  @Override
  public boolean canPlace(ItemStack stack) {
    return false;
  }
}
