package net.lorvalor;

/**
 * A slot that holds a single item.
 */
public class LimitedSlot2 extends Slot {

  public LimitedSlot2(Inventory inventory, int slotIndex, int xPos, int yPos) {
    super(inventory, slotIndex, xPos, yPos);
  }

  @Override
  public int getItemStackLimit() {
    return 1;
  }
}
