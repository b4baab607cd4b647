package net.lorvalor;

/**
 * One of the slots of a furnace (input, fuel or output), placed by the screen's layout.
 */
public class FurnaceSlot extends Slot {

  public FurnaceSlot(Inventory inventory, int slotIndex) {
    super(inventory, slotIndex, 0, 0);
  }
}
