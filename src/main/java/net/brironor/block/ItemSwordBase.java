/*
 * Base of the swords: single items that wear by use, hit harder than bare hands and are held
 * like a blade.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class ItemSwordBase extends Item {
   /** Sword entries with special behaviour. */
   public static Block SOUL_RUNE = new ItemSoulSword(213, ToolMaterial.STANDARD), ENCHANTED_SOUL = new ItemSoulSword(214, ToolMaterial.STANDARD);
   /** Tag key of the number of souls a sword has collected. */
   public static final String SOULS_KEY = "Souls";

   public ItemSwordBase(int id) {
      super(id);
      this.maxStackSize = 1;
   }

   /** Colour code of ordinary tooltip values. */
   protected String getColorCode() {
      return "\u00a72";
   }

   /** Colour code of soul values in the tooltip. */
   protected String getSoulColorCode() {
      return "\u00a75";
   }

   public int getSoulsCollected(ItemStack stack) {
      return stack.getInt(SOULS_KEY, 0);
   }
}
