package net.lorvalor;

/**
 * A slot of a storage inventory beyond its hotbar: it takes any item.
 */
public class StorageSlot extends Slot {

  public StorageSlot(Inventory inventory, int slotIndex, int xPos, int yPos) {
    super(inventory, slotIndex, xPos, yPos);
  }
}
