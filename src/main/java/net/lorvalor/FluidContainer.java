/*
 * Holds a four-entry inventory of item stacks with a stack limit of 256. Reads and writes go
 * straight to the backing array, and splitting is done by SlotArray.take. The markDirty,
 * openInventory and closeInventory hooks do nothing, and any player may use it.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.brironor.block.ItemStack;

public class FluidContainer
  implements Inventory
{
  /**
   * There is one Slot per index, each pointing back at this inventory. The constructor builds them
   * with position 0, 0.
   */
  private Slot[] slots = new Slot[4];
  /**
   * The inventory size is the length of this array, 4, so valid indices are 0 to 3. Any other
   * index throws ArrayIndexOutOfBoundsException.
   */
  private ItemStack[] fluids = new ItemStack[4];
  private static String[] names;
  
  static
  {
    initNames();
  }
  
  public FluidContainer()
  {
    for (int i = 0; i < slots.length; i++) {
      slots[i] = new Slot(this, i, 0, 0);
    }
  }
  
  @Override
  public int getSizeInventory()
  {
    return fluids.length;
  }
  
  @Override
  public ItemStack getStackInSlot(int index)
  {
    return fluids[index];
  }
  
  @Override
  public ItemStack decrStackSize(int index, int amount)
  {
    // The split logic, including what an empty index returns, is left to SlotArray.take.
    return SlotArray.take(fluids, index, amount);
  }
  
  @Override
  public void setInventorySlotContents(int index, ItemStack stack)
  {
    fluids[index] = stack;
  }
  
  @Override
  public String getName()
  {
    return names[0];
  }
  
  @Override
  public int getInventoryStackLimit()
  {
    return 256;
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
    names = new String[] { "Forex" };
  }
}
