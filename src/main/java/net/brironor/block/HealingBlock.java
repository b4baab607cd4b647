/*
 * Base of the food items: eating one heals the player and feeds them. Eating takes the use time
 * and then uses up one item of the stack.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.lannonia.for_.ItemUseAnimation;

public class HealingBlock extends Item {
   /** Health given back per item. */
   protected final int healAmount;
   /** How long eating keeps the player fed, per point of healing. */
   protected final float saturation;
   /** Whether pets take it as food. */
   protected final boolean petFood;
   /** Ticks eating takes. */
   protected int useDuration = 32;

   public HealingBlock(int id, int healAmount, float saturation, boolean petFood) {
      super(id);
      this.healAmount = healAmount;
      this.saturation = saturation;
      this.petFood = petFood;
   }

   /** With a texture column and row and a chance of a side effect, like the short form. */
   public HealingBlock(int id, int textureX, int textureY, float healAmount, float saturation, boolean petFood) {
      this(id, Math.round(healAmount), saturation, petFood);
      this.setTextureCoords(textureX, textureY);
   }

   @Override
   public int getMaxItemUseDuration(ItemStack stack) {
      return this.useDuration;
   }

   @Override
   public ItemUseAnimation getItemUseAnimation(ItemStack stack) {
      return ItemUseAnimation.EAT;
   }
}
