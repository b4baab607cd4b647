package net.lorvalor;

import net.brironor.block.ItemStack;

/**
 * Steps shared by the inventories that keep their stacks in a plain array.
 */
public final class SlotArray {

  private SlotArray() {
  }

  /**
   * Takes up to amount items out of slots[index]. Asking for the whole stack or more empties the
   * slot and hands over the slot's own object; an empty slot gives null.
   */
  public static ItemStack take(ItemStack[] slots, int index, int amount) {
    ItemStack stack = slots[index];
    if (stack == null) {
      return null;
    }
    if (stack.stackSize <= amount) {
      slots[index] = null;
      return stack;
    }
    return stack.splitStack(amount);
  }

  /** Stores stack in slots[index], cutting it in place to the inventory's stack limit. */
  public static void put(Inventory inventory, ItemStack[] slots, int index, ItemStack stack) {
    slots[index] = stack;
    if (stack != null && stack.stackSize > inventory.getInventoryStackLimit()) {
      stack.stackSize = inventory.getInventoryStackLimit();
    }
  }
}
