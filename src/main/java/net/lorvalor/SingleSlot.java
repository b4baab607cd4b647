package net.lorvalor;

/**
 * A single-item slot placed by the screen's layout.
 */
public class SingleSlot extends LimitedSlot2 {

  public SingleSlot(Inventory inventory, int slotIndex) {
    super(inventory, slotIndex, 0, 0);
  }
}
