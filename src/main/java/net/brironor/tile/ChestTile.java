/*
 * A chest: twenty-seven slots that the chest screen shows and the block spills when broken.
 */
package net.brironor.tile;

public class ChestTile extends SlotTile {
   public ChestTile() {
      super(27, "Chest");
   }
}
