/*
 * Holds four lines of sign text, saved under Text1 to Text4, and a one-block bounding box that is
 * built on first request.
 */
package net.obmetra.tile;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.NBTTagCompound;

public class Sign extends TileEntity {
   /**
    * Needs nbtKeys filled first, which the static block does before any instance is built.
    */
   public String[] texts = new String[]{nbtKeys[0], nbtKeys[1], nbtKeys[2], nbtKeys[3]};
   public int rotation = -1;
   private boolean loaded = true;
   private AxisAlignedBB boundingBox = null;
   private static String[] nbtKeys;

   @Override
   public void writeToNBT(NBTTagCompound nbt) {
      super.writeToNBT(nbt);
      nbt.setString(nbtKeys[4], this.texts[0]);
      nbt.setString(nbtKeys[5], this.texts[1]);
      nbt.setString(nbtKeys[6], this.texts[2]);
      nbt.setString(nbtKeys[7], this.texts[3]);
   }

   @Override
   public void readFromNBT(NBTTagCompound nbt) {
      this.loaded = false;
      super.readFromNBT(nbt);

      // Lines are cut to 15 characters
      for(int line = 0; line < 4; ++line) {
         this.texts[line] = nbt.getString(nbtKeys[8] + (line + 1));
         if (this.texts[line].length() > 15) {
            this.texts[line] = this.texts[line].substring(0, 15);
         }
      }

   }

   @Override
   public AxisAlignedBB getBoundingBox() {
      // The box is built from the coordinates at the first call and then reused, so later
      // coordinate changes do not move it.
      if (this.boundingBox == null) {
         this.boundingBox = AxisAlignedBB.getBoundingBox(this.xCoord, this.yCoord, this.zCoord, this.xCoord + 1, this.yCoord + 1, this.zCoord + 1);
      }

      return this.boundingBox;
   }

   static {
      initStrings();
   }

   private static void initStrings() {
      nbtKeys = new String[]{"", "", "", "", "Text1", "Text2", "Text3", "Text4", "Text"};
   }
}
