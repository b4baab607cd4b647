/*
 * A cauldron: the ingredient slots that the cauldron screen shows.
 */
package net.brironor.tile;

public class CauldronTile extends SlotTile {
   public CauldronTile() {
      super(4, "Cauldron");
   }
}
