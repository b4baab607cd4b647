/*
 * Limits a slot to armor whose type equals the slot's filter and whose level suits the owning
 * inventory. Under the ITEM filter a fixed set of item ids is also accepted.
 */
package net.lorvalor;

import net.brironor.block.ArmorItem;
import net.brironor.block.FilterMode;
import net.brironor.block.ItemStack;
import net.zaldetec.Tile;
import net.raltenex.Wolf;

public class FilteredSlot extends Slot {
   private FilterMode filter;

   public FilteredSlot(Inventory inventory, int slotIndex, FilterMode filter) {
      super(inventory, slotIndex, 0, 0);
      this.filter = filter;
   }

   @Override
   public boolean canPlace(ItemStack stack) {
      // The id list is checked only under the ITEM filter; anything else falls through to the
      // armor test.
      if(this.filter == FilterMode.ITEM && stack.matchesIds(Tile.grass.blockId, 906, 907, 909, 910, 915, 940)) {
         return true;
      } else {
         // The level check casts the inventory to Wolf, so armor of a matching type needs the slot
         // to sit on a Wolf inventory.
         return !(stack.getItem() instanceof ArmorItem)?false:((ArmorItem)stack.getItem()).armorType == this.filter && ((ArmorItem)stack.getItem()).matchesLevel(((Wolf)this.inventory).getLevel());
      }
   }
}
