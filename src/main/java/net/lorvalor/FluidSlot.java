/*
 * An output-only slot tied to one player. It rejects every placement and runs the stack's crafting
 * hook for that player when a stack is put into it.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.brironor.block.ItemStack;

public class FluidSlot
  extends Slot
{
  private final AbstractPlayer player;
  
  public FluidSlot(AbstractPlayer owner, Inventory slotInventory, int index, int x, int y)
  {
    super(slotInventory, index, x, y);
    player = owner;
  }
  
  @Override
  public boolean canPlace(ItemStack stack)
  {
    return false;
  }
  
  @Override
  public void onPutStack(ItemStack stack)
  {
    // The crafting hook runs with the owner's world before the base slot handles the stack.
    stack.onCrafting(player.world, player);
    super.onPutStack(stack);
  }
}
