/*
 * An enchanting table: the item slot and the payment slot that the enchanting screen shows.
 */
package net.brironor.tile;

public class EnchantmentTile extends SlotTile {
   public EnchantmentTile() {
      super(2, "Enchantment");
   }
}
