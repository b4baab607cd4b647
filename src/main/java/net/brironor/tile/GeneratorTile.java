/*
 * A generator: a fuel slot, plus the stored energy and burn timer that the generator screen
 * shows. The values come from the server through setData.
 */
package net.brironor.tile;

import net.lannonia.for_.NBTTagCompound;

public class GeneratorTile extends SlotTile {
   public int energy;
   public int burnTime;

   public GeneratorTile() {
      super(1, "Generator");
   }

   /** Values sent by the server: energy, burn time. */
   @Override
   public void setData(int[] values) {
      this.energy = values[0];
      if (values.length > 1) {
         this.burnTime = values[1];
      }
   }

   @Override
   public void readFromNBT(NBTTagCompound nbt) {
      super.readFromNBT(nbt);
      this.energy = nbt.getInteger("Energy");
      this.burnTime = nbt.getShort("BurnTime");
   }

   @Override
   public void writeToNBT(NBTTagCompound nbt) {
      super.writeToNBT(nbt);
      nbt.setInteger("Energy", this.energy);
      nbt.setShort("BurnTime", (short)this.burnTime);
   }
}
