/*
 * A piece of armour: it is worn on the body part its armour type names and only by wearers of at
 * least its level.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class ArmorItem extends Item {
   /** The body part the piece is worn on. */
   public final FilterMode armorType;
   /** The lowest wearer level the piece fits. */
   protected final int level;

   public ArmorItem(int id, FilterMode armorType, int level) {
      super(id);
      this.armorType = armorType;
      this.level = level;
      this.maxStackSize = 1;
   }

   /** Whether a wearer of the given level may wear the piece. */
   public boolean matchesLevel(int wearerLevel) {
      return wearerLevel >= this.level;
   }
}
