/*
 * A slot on a block container's inventory that accepts items only while the container's mode is 0.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;

public class MachineSlot
  extends Slot
{
  private final BlockContainer owner;
  
  MachineSlot(BlockContainer container, int index, int x, int y)
  {
    super(container.inventory, index, x, y);
    owner = container;
  }
  
  @Override
  public void onSlotChanged()
  {
    super.onSlotChanged();
  }
  
  @Override
  public boolean canPlace(ItemStack stack)
  {
    // Mode is read live from the owner on each check.
    return owner.mode == 0;
  }
}
