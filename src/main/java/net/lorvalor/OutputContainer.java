/*
 * Shows a processor tile with two slots: a plain input slot and a result slot beside it.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.brironor.tile.ProcessorTile;

public class OutputContainer
  extends BaseContainer
{
  public OutputContainer(AbstractPlayer player, ProcessorTile tile, net.brironor.ui.ContainerScreen screen)
  {
    super(tile, player, screen);
  }
  
  @Override
  protected void addSlots(ContainerWindow window)
  {
    // Slot 0 is placed at 48, 34, and the result slot for index 1 sits at 116, 34 on the same row.
    addSlot(new Slot(inventory, 0, 48, 34));
    addSlot(new ResultSlot(inventory, 1, 116, 34));
  }
}
