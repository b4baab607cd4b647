/*
 * Base of the items that act within a range of the player and take upgrade modules. The range
 * grows by one per range upgrade stored in the stack's tag.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class RangeItem extends Item {
   /** Upgrade module that widens the range. */
   public static Block rangeUpgrade = new Item(215);
   /** Range before upgrades. */
   protected int baseRange = 3;

   public RangeItem(int id) {
      super(id);
   }

   /** How many modules the item takes. */
   public int getModuleSlots(ItemStack itemStack) {
      return 0;
   }

   /** Whether the given module stack may be put into the item. */
   public boolean canInsert(ItemStack is, int amount) {
      return false;
   }

   public int getRange(ItemStack stack) {
      return this.baseRange + stack.getInt("Upgrades", 0);
   }

   /** Appends the range line to the lore. */
   public void appendLore(ItemStack stack, StringBuilder lore, StringBuilder addon) {
      lore.append(this.getRange(stack));
   }

   public void addInformation(ItemStack stack, StringBuilder sb) {
      super.appendDescription(stack, sb);
   }

   @Override
   public void appendDescription(ItemStack stack, StringBuilder sb) {
      this.addInformation(stack, sb);
   }
}
