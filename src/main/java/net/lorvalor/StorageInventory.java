package net.lorvalor;

import net.brironor.io.DroneStorage;

/**
 * The cargo hold of a drone: a named inventory of size slots that belongs to storage.
 */
public class StorageInventory extends NamedInventory {
  public final DroneStorage storage;

  public StorageInventory(DroneStorage storage, int size) {
    super("Storage", size);
    this.storage = storage;
  }
}
