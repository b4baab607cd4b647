/*
 * Holds a fixed-size array of stacks under a name. Reads index the array directly, while takes and
 * stores go through SlotArray and then call markDirty, which does nothing here but which a
 * subclass may override.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

/**
 * A plain inventory of a fixed number of slots under a name, holding at most stackLimit items
 * in each slot.
 */
public class NamedInventory implements Inventory {
  private final String name;
  protected final ItemStack[] slots;
  private final int stackLimit;

  public NamedInventory(String name, int size) {
    // With this constructor each slot holds at most 64 items.
    this(name, size, 64);
  }

  public NamedInventory(String name, int size, int stackLimit) {
    this.name = name;
    this.slots = new ItemStack[size];
    this.stackLimit = stackLimit;
  }

  @Override
  public int getSizeInventory() {
    return this.slots.length;
  }

  @Override
  public ItemStack getStackInSlot(int index) {
    // There is no bounds check, so an index outside 0 to size-1 throws
    // ArrayIndexOutOfBoundsException.
    return this.slots[index];
  }

  @Override
  public ItemStack decrStackSize(int index, int amount) {
    ItemStack taken = SlotArray.take(this.slots, index, amount);
    // markDirty is called only when something was actually taken; an empty slot gives null and no
    // call.
    if (taken != null) {
      markDirty();
    }
    return taken;
  }

  @Override
  public void setInventorySlotContents(int index, ItemStack stack) {
    // put trims an oversized stack in place, so with a limit of 16 a stored stack of 20 becomes
    // 16.
    SlotArray.put(this, this.slots, index, stack);
    markDirty();
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public int getInventoryStackLimit() {
    return this.stackLimit;
  }

  @Override
  public void markDirty() {
  }

  @Override
  public boolean isUsableByPlayer(EntityPlayer player) {
    return true;
  }

  @Override
  public void openInventory() {
  }

  @Override
  public void closeInventory() {
  }
}
