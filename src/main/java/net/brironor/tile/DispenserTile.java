/*
 * A dispenser: nine slots that the dispenser screen shows.
 */
package net.brironor.tile;

public class DispenserTile extends SlotTile {
   public DispenserTile() {
      super(9, "Trap");
   }
}
