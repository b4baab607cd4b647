/*
 * A furnace: input, fuel and output slots, plus the burn and cook timers that the furnace screen
 * draws as its flame and arrow. The timers come from the server through setData, or from the
 * furnace's own tick in the world: an item in the fuel slot burns 200 ticks, enough for one cook.
 */
package net.brironor.tile;

import net.brironor.block.ItemStack;
import net.garrobex.util.FurnaceRecipes;
import net.lannonia.for_.NBTTagCompound;

public class FurnaceTile extends SlotTile {
   /** Ticks of fuel left. */
   public int burnTime;
   /** Ticks the fuel now burning lasts in total. */
   public int burnTotal;
   /** Ticks the item in the input slot has cooked; 200 finishes it. */
   public int cookTime;

   public FurnaceTile() {
      super(3, "Furnace");
   }

   /** Burns the fuel while the input has a recipe whose result fits the output slot, and cooks it. */
   @Override
   public void tick() {
      ItemStack result = resultFor(this.slots[0]);
      boolean fits = result != null && (this.slots[2] == null || this.slots[2].isItemEqual(result)
            && this.slots[2].stackSize + result.stackSize <= this.getInventoryStackLimit());
      if (this.burnTime == 0 && fits && this.slots[1] != null) {
         this.burnTime = this.burnTotal = 200;
         this.decrStackSize(1, 1);
      }
      if (this.burnTime > 0) {
         --this.burnTime;
         this.cookTime = fits ? this.cookTime + 1 : 0;
      } else {
         this.cookTime = 0;
      }
      if (this.cookTime == 200) {
         this.cookTime = 0;
         this.decrStackSize(0, 1);
         if (this.slots[2] == null) {
            this.setInventorySlotContents(2, result.copy());
         } else {
            this.slots[2].stackSize += result.stackSize;
         }
      }
   }

   private static ItemStack resultFor(ItemStack input) {
      if (input == null) {
         return null;
      }
      FurnaceRecipes.Recipe recipe = FurnaceRecipes.getInstance().findFor(input);
      if (recipe == null) {
         recipe = FurnaceRecipes.getInstance().findDefault(input);
      }
      return recipe == null ? null : recipe.description;
   }

   /** Values sent by the server: burn time, total burn time, cook time. */
   @Override
   public void setData(int[] values) {
      this.burnTime = values[0];
      this.burnTotal = values[1];
      this.cookTime = values[2];
   }

   @Override
   public void readFromNBT(NBTTagCompound nbt) {
      super.readFromNBT(nbt);
      this.burnTime = nbt.getShort("BurnTime");
      this.cookTime = nbt.getShort("CookTime");
      this.burnTotal = nbt.getShort("BurnTimeTotal");
   }

   @Override
   public void writeToNBT(NBTTagCompound nbt) {
      super.writeToNBT(nbt);
      nbt.setShort("BurnTime", (short)this.burnTime);
      nbt.setShort("CookTime", (short)this.cookTime);
      nbt.setShort("BurnTimeTotal", (short)this.burnTotal);
   }
}
