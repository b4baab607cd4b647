/*
 * Single-item slot that accepts a recipe item only when its recipe type matches the slot's, and
 * grass or stone only on a PRIMARY slot. Nothing is accepted while the shared client object has
 * the CRAFTING_LOCK effect. Each change is passed on to the owning list control.
 */
package net.lorvalor;

import net.brironor.block.EntityData;
import net.brironor.block.ItemStack;
import net.zaldetec.Tile;
import net.minecraft.B.xab;
import net.A.effect.EffectType;

class RecipeOutputSlot extends Slot {
   private final EntityData.RecipeType recipeType;
   private final ListControl owner;

   RecipeOutputSlot(ListControl owner, Inventory inventory, int slotIndex, int xPos, int yPos, EntityData.RecipeType recipeType) {
      super(inventory, slotIndex, xPos, yPos);
      this.owner = owner;
      this.recipeType = recipeType;
   }

   @Override
   public int getItemStackLimit() {
      return 1;
   }

   @Override
   public boolean canPlace(ItemStack stack) {
      // The lock is checked first, so it overrides every rule below.
      if(xab.StringObject.ôÔ0000.hasEffect(EffectType.CRAFTING_LOCK)) {
         return false;
      } else if(stack.getItem() instanceof EntityData) {
         return ((EntityData)stack.getItem()).recipeType == this.recipeType;
      } else if(stack.matchesIds(Tile.grass.blockId, Tile.stone.blockId)) {
         return this.recipeType == EntityData.RecipeType.PRIMARY;
      } else {
         return false;
      }
   }

   /**
    * super runs first, so the inventory is marked dirty before the owner reacts to the new output.
    */
   @Override
   public void onSlotChanged() {
      super.onSlotChanged();
      this.owner.onOutputChanged();
   }
}
