package net.zaldetec;

import java.util.Random;

import net.brironor.core.LightType;
import net.lannonia.for_.Modifier;
import net.obmetra.item.Blocks;
import net.lannolor.feature.World;

/**
 * Four seed items drop whenever a tick finds block light here above 11, and the block is removed.
 */
public class CropBlock2 extends Tile {
   protected CropBlock2(int var1, int var2) {
      super(var1, var2, Modifier.PLANT_PASSIVE_ONE);
      this.setTickRandomly(true);
   }

   @Override
   public int idDropped(int var1, Random var2) {
      return Blocks.seedBlock.blockId;
   }

   @Override
   public int quantityDropped(Random var1) {
      return 4;
   }

   @Override
   public void updateTick(World var1, int var2, int var3, int var4, Random var5) {
      if(var1.getLightFor(LightType.BLOCK, var2, var3, var4) > 11) {
         this.dropBlockAsItem(var1, var2, var3, var4, var1.getBlockMetadata(var2, var3, var4));
         var1.setBlockId(var2, var3, var4, 0);
      }

   }

   @Override
   public int getIconIndex(int var1, int var2) {
      // Metadata 1 and 2 pick icons 432 and 433.
      return var2 == 1?432:(var2 == 2?433:super.getIconIndex(var1, var2));
   }
}
