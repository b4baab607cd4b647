/*
 * An item of a tier: it fits slots of its own tier and above.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class TieredItem extends Item {
   protected final int tier;

   public TieredItem(int id, int tier) {
      super(id);
      this.tier = tier;
   }

   public boolean fitsTier(int slotTier) {
      return slotTier >= this.tier;
   }
}
