/*
 * Base of the enchantment entries (books, scrolls, charges): plain items whose subclasses add the
 * tooltip text, colours and the limits that decide where an enchantment can go.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class Enchantment extends Item {
   /** Material handed back when an enchanted item is taken apart. */
   public static Block patchMaterial = new Item(211);

   public Enchantment(int id) {
      super(id);
   }

   /** Whether the enchantment is only found, never made. */
   public boolean isTreasure() {
      return false;
   }

   /** Texture index for one render pass of the stack. */
   public int getOffset(ItemStack stack, int pass) {
      return this.getTextureIndexFor(stack);
   }

   /** Tint mixed into the stack's colour; 0 for none. */
   public int getColorMultiplier(ItemStack stack) {
      return 0;
   }
}
