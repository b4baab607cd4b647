/*
 * Reuses the fixed-slot container and adds one more slot for index 0 of the wrapped inventory.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;

public class ExtendedContainer
  extends FixedSlotContainer
{
  public ExtendedContainer(Inventory source, AbstractPlayer player, BaseContainer.ContainerListener listener)
  {
    super(source, player, listener);
  }
  
  @Override
  protected void addExtraSlots()
  {
    // This is the only extra slot, and it is bound to inventory index 0.
    addSlot(new SingleSlot(inventory, 0));
  }
}
