/*
 * A hopper: five slots that the hopper screen shows.
 */
package net.brironor.tile;

public class HopperTile extends SlotTile {
   public HopperTile() {
      super(5, "Hopper");
   }
}
