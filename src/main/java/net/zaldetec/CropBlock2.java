/*
 * A randomly ticking plant tile that breaks itself into four seed-block items once block light at
 * its position exceeds 11, and picks its icon from metadata.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.core.LightType;
import net.lannonia.for_.Modifier;
import net.obmetra.item.Blocks;
import net.lannolor.feature.World;

public class CropBlock2 extends Tile {
   protected CropBlock2(int id, int textureIndex) {
      super(id, textureIndex, Modifier.PLANT_PASSIVE_ONE);
      this.setTickRandomly(true);
   }

   @Override
   public int idDropped(int meta, Random random) {
      // The dropped id ignores metadata, so every stage yields seedBlock.
      return Blocks.seedBlock.blockId;
   }

   @Override
   public int quantityDropped(Random random) {
      return 4;
   }

   @Override
   public void updateTick(World world, int x, int y, int z, Random random) {
      // A level of 12 or more removes it; the drop uses the current metadata before the tile is
      // cleared to id 0.
      if(world.getLightFor(LightType.BLOCK, x, y, z) > 11) {
         this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
         world.setBlockId(x, y, z, 0);
      }

   }

   @Override
   public int getIconIndex(int side, int meta) {
      // Metadata 1 and 2 get fixed icons; any other value falls back to the parent.
      return meta == 1?432:(meta == 2?433:super.getIconIndex(side, meta));
   }
}
