package net.lorvalor;

import net.brironor.block.ItemStack;

/**
 * The result slot of a crafting window: items are taken out of it, never put in.
 */
public class CraftingSlot extends Slot {

  public CraftingSlot(Inventory inventory, int slotIndex, int xPos, int yPos) {
    super(inventory, slotIndex, xPos, yPos);
  }

  @Override
  public boolean canPlace(ItemStack stack) {
    return false;
  }
}
