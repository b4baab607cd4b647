/*
 * Base of the items that give effects while used: it holds the effect codes and lists each of
 * them in the tooltip.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class EffectItem extends Item {
   public static final byte REGENERATION = 0;
   public static final byte SPEED = 1;
   public static final byte STRENGTH = 2;
   /** The effect codes, in tooltip order. */
   protected final byte[] effects;

   public EffectItem(int id, byte[] effects) {
      super(id);
      this.effects = effects;
   }

   /** Appends the tooltip line of one effect code. */
   protected void appendInfo(int effect, StringBuilder sb) {
   }

   @Override
   public void appendDescription(ItemStack stack, StringBuilder sb) {
      super.appendDescription(stack, sb);
      for (byte effect : this.effects) {
         this.appendInfo(effect, sb);
      }
   }
}
