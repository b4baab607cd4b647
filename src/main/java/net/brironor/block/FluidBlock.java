/*
 * Heights of liquid blocks.
 */
package net.brironor.block;

public final class FluidBlock {
   private FluidBlock() {
   }

   /**
    * Part of the block the liquid leaves empty at the given metadata: 0 is a full source block
    * (1/9 empty), 7 the thinnest flow (8/9 empty); falling liquid (8 and up) counts as full.
    */
   public static float getFluidHeight(int metadata) {
      if (metadata >= 8) {
         metadata = 0;
      }
      return (float)(metadata + 1) / 9.0F;
   }
}
