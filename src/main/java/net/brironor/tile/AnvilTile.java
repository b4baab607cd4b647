/*
 * An anvil: two input slots and the result slot that the anvil screen shows.
 */
package net.brironor.tile;

public class AnvilTile extends SlotTile {
   public AnvilTile() {
      super(3, "Anvil");
   }
}
