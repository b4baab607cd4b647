package net.lorvalor;

/**
 * Owns an inventory and hears when its contents change.
 */
public interface InventoryOwner {

  void onInventoryChanged(Inventory inventory);
}
