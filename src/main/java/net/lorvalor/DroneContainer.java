/*
 * Builds a container with two constructors: one over a storage-backed inventory of size 32, and
 * one over an empty named inventory. Both versions report the same slot range.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.brironor.io.DroneStorage;
import net.raltenex.Drone;

public class DroneContainer
  extends BaseContainer
{
  public ContainerWindow window;
  public StorageInventory stats;
  private static String[] names;
  
  static
  {
    initNames();
  }
  
  public DroneContainer(AbstractPlayer player, net.brironor.ui.ContainerScreen screen, DroneStorage storage)
  {
    super(new StorageInventory(storage, 32), player, screen);
  }
  
  public DroneContainer(AbstractPlayer player, net.brironor.ui.ContainerScreen screen, Drone drone)
  {
    super(new NamedInventory(names[0], 0), player, screen);
  }
  
  @Override
  protected BaseContainer.SlotRange getSlotRange()
  {
    // BaseContainer gets this range whichever constructor was used.
    return new BaseContainer.SlotRange(36, 48);
  }
  
  private static void initNames()
  {
    names = new String[] { "Dron" };
  }
}
