/*
 * A grinder: an input and an output slot, shown by the grinder screen.
 */
package net.brironor.tile;

public class GrinderTile extends SlotTile {
   public GrinderTile() {
      super(2, "Grinder");
   }
}
