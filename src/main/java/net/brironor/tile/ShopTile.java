/*
 * A shop block: the stock slots that the shop and shop-admin screens show.
 */
package net.brironor.tile;

public class ShopTile extends SlotTile {
   public ShopTile() {
      super(27, "Shop");
   }
}
