/*
 * Holds a five-stack inventory that reports every change to an inventory screen. Both writes and
 * splits update the array and then call the screen's onSlotChanged with the slot index, so the
 * screen stays in step with the stored stacks.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.brironor.ui.InventoryScreen;
import net.brironor.block.ItemStack;

public class SlotGrid
  implements Inventory
{
  /**
   * There is one Slot per index, created in the constructor and bound back to this grid.
   */
  private Slot[] slots = new Slot[5];
  private ItemStack[] stacks = new ItemStack[5];
  /**
   * The screen is notified after each change, always with null as the first argument.
   */
  private InventoryScreen inventory;
  private static String[] names;
  
  static
  {
    initNames();
  }
  
  public SlotGrid(InventoryScreen screen)
  {
    inventory = screen;
    for (int i = 0; i < slots.length; i++) {
      slots[i] = new Slot(this, i, 0, 0);
    }
  }
  
  @Override
  public int getSizeInventory()
  {
    return stacks.length;
  }
  
  @Override
  public ItemStack getStackInSlot(int index)
  {
    return stacks[index];
  }
  
  @Override
  public ItemStack decrStackSize(int index, int amount)
  {
    // An empty slot yields null; a slot emptied by the split is cleared and the screen is notified.
    if (stacks[index] == null) {
      return null;
    }
    // splitStack takes from the stored stack, and the leftover size decides whether the slot is
    // cleared. For example, with 10 items, taking 3 leaves 7 and the stack is kept, while taking
    // 10 leaves 0 and the slot becomes null.
    ItemStack split = stacks[index].splitStack(amount);
    if (stacks[index].stackSize <= 0) {
      stacks[index] = null;
    }
    inventory.onSlotChanged(null, index);
    return split;
  }
  
  @Override
  public void setInventorySlotContents(int index, ItemStack stack)
  {
    // Null or any other stack is stored as given, with no check against the limit of 64.
    stacks[index] = stack;
    inventory.onSlotChanged(null, index);
  }
  
  @Override
  public String getName()
  {
    return names[0];
  }
  
  @Override
  public int getInventoryStackLimit()
  {
    return 64;
  }
  
  @Override
  public void markDirty() {}
  
  @Override
  public boolean isUsableByPlayer(AbstractPlayer player)
  {
    return true;
  }
  
  @Override
  public void openInventory() {}
  
  @Override
  public void closeInventory() {}
  
  private static void initNames()
  {
    names = new String[] { "Surgeon" };
  }
}
