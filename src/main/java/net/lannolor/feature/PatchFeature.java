/*
 * Makes 64 tries with the same -7..7 horizontal and -3..3 vertical spread, placing the patch plant
 * on air above top soil wherever the plant accepts the spot.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class PatchFeature extends Feature {
   @Override
   public boolean generate(World world, Random random, int x, int y, int z) {
      for(int attempt = 0; attempt < 64; ++attempt) {
         int px = x + random.nextInt(8) - random.nextInt(8);
         int py = y + random.nextInt(4) - random.nextInt(4);
         int pz = z + random.nextInt(8) - random.nextInt(8);
         if(world.isAirBlock(px, py, pz) && world.getBlockId(px, py - 1, pz) == Tile.topSoil.id && Tile.patchPlant.canPlaceAt(world, px, py, pz)) {
            // Each placed plant gets random metadata 0..3.
            world.setBlockAndMetadata(px, py, pz, Tile.patchPlant.id, random.nextInt(4));
         }
      }

      return true;
   }
}
