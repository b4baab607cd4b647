/*
 * An altar: the offering slot that the altar screen shows.
 */
package net.brironor.tile;

public class AltarTile extends SlotTile {
   public AltarTile() {
      super(1, "Altar");
   }
}
