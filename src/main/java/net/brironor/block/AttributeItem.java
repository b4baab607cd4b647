/*
 * Base of the worn items that change player attributes: it names the armour slots it fits and
 * gives a value per attribute, listing its stats in the tooltip.
 */
package net.brironor.block;

import net.brironor.entity.EntityPlayer;
import net.brironor.item.Item;

public class AttributeItem extends Item {
   public static final byte SLOT_HEAD = 0;
   public static final byte SLOT_CHEST = 1;
   public static final byte SLOT_LEGS = 2;
   public static final byte SLOT_FEET = 3;
   /** The armour slots the item can be worn in. */
   protected final byte[] slots;
   /** Whether the damage value picks a look of the item. */
   protected boolean hasVariants;
   /** Value of an attribute the item does not change. */
   protected float defaultModifier = 1.0F;

   public AttributeItem(int id, byte[] slots) {
      super(id);
      this.slots = slots;
   }

   public boolean hasSlot(int slot) {
      for (byte s : this.slots) {
         if (s == slot) {
            return true;
         }
      }
      return false;
   }

   public float getAttributeValue(EntityPlayer player, int meta, int level, Attribute attribute) {
      return this.defaultModifier;
   }

   /** Appends the stat lines of the given subtype. */
   protected void appendStats(int meta, StringBuilder sb) {
   }

   @Override
   public void appendDescription(ItemStack stack, StringBuilder sb) {
      super.appendDescription(stack, sb);
      this.appendStats(stack.getItemDamage(), sb);
   }
}
