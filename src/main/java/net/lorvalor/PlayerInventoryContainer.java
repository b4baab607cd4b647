/*
 * Maps a collector tile's 45 indices onto container slots in order. It declares indices 9 to 44 as
 * the inventory part, both through the slot range and through isInventorySlot.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.obmetra.tile.CollectorTile;

public class PlayerInventoryContainer
  extends BaseContainer
{
  private CollectorTile tile;
  
  public PlayerInventoryContainer(AbstractPlayer player, CollectorTile collectorTile, net.brironor.ui.ContainerScreen screen)
  {
    super(collectorTile, player, screen);
    tile = collectorTile;
  }
  
  @Override
  protected void addSlots(ContainerWindow window)
  {
    // Tile indices 0 to 8 become container slots 0 to 8.
    for (int i = 0; i < 9; i++) {
      addSlot(new Slot(tile, i, 0, 0));
    }
    // Tile indices 9 to 44 follow, so container slot n is always tile index n.
    for (int i = 0; i < 36; i++) {
      addSlot(new Slot(tile, 9 + i, 0, 0));
    }
  }
  
  @Override
  public boolean canInteractWith(AbstractPlayer player)
  {
    return true;
  }
  
  public void refresh() {}
  
  @Override
  protected BaseContainer.SlotRange getSlotRange()
  {
    // The end is exclusive, matching the index < 45 check below, which covers 36 slots.
    return new BaseContainer.SlotRange(9, 45);
  }
  
  @Override
  protected boolean isInventorySlot(int index)
  {
    return (index >= 9) && (index < 45);
  }
}
