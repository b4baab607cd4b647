/*
 * The name and description of one registered item variant, as found by ItemRegistry.
 */
package net.brironor.item;

import net.brironor.block.ItemColor;

public class ItemInfo extends ItemColor {
   public final int itemId;
   public final int damage;

   public ItemInfo(int itemId, int damage, String displayName, String description) {
      super(displayName, description);
      this.itemId = itemId;
      this.damage = damage;
   }
}
