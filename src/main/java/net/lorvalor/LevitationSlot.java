/*
 * Slot that takes only items with the levitation effect block's id, up to 64 of them.
 */
package net.lorvalor;

import net.obmetra.item.Blocks;
import net.brironor.block.ItemStack;

class LevitationSlot extends Slot {
   LevitationSlot(Inventory inventory, int slotIndex, int xPos, int yPos) {
      super(inventory, slotIndex, xPos, yPos);
   }

   @Override
   public int getItemStackLimit() {
      return 64;
   }

   @Override
   public boolean canPlace(ItemStack stack) {
      return stack.itemID == Blocks.levitationEffect.blockId;
   }
}
