/*
 * A furnace: input, fuel and output slots, plus the burn and cook timers that the furnace screen
 * draws as its flame and arrow. The timers come from the server through setData.
 */
package net.brironor.tile;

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
