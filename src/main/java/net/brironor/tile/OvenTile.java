/*
 * An oven: an input, a fuel and an output slot, shown by the oven screen.
 */
package net.brironor.tile;

public class OvenTile extends SlotTile {
   public OvenTile() {
      super(3, "Oven");
   }
}
