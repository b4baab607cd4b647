/*
 * A brewing stand: three bottle slots and an ingredient slot, plus the brewing timer that the
 * brewing screen draws. The timer comes from the server through setData.
 */
package net.brironor.tile;

import net.lannonia.for_.NBTTagCompound;

public class BrewingStandTile extends SlotTile {
   /** Ticks left before the brew finishes; 0 when idle. */
   public int brewTime;

   public BrewingStandTile() {
      super(4, "Brewing");
   }

   @Override
   public void setData(int[] values) {
      this.brewTime = values[0];
   }

   @Override
   public void readFromNBT(NBTTagCompound nbt) {
      super.readFromNBT(nbt);
      this.brewTime = nbt.getShort("BrewTime");
   }

   @Override
   public void writeToNBT(NBTTagCompound nbt) {
      super.writeToNBT(nbt);
      nbt.setShort("BrewTime", (short)this.brewTime);
   }
}
