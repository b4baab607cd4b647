/*
 * A press: an input and an output slot, shown by the press screen.
 */
package net.brironor.tile;

public class PressTile extends SlotTile {
   public PressTile() {
      super(2, "Press");
   }
}
