/*
 * Makes 64 random tries around the origin, with offsets of -7..7 horizontally and -3..3 vertically
 * clustered near the centre, and puts a flower on each air block above flower soil.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class FlowerPatchFeature extends Feature {
   @Override
   public boolean generate(World world, Random random, int x, int y, int z) {
      for(int attempt = 0; attempt < 64; ++attempt) {
         int px = x + random.nextInt(8) - random.nextInt(8);
         int py = y + random.nextInt(4) - random.nextInt(4);
         int pz = z + random.nextInt(8) - random.nextInt(8);
         if(world.isAirBlock(px, py, pz) && world.getBlockId(px, py - 1, pz) == Tile.flowerSoil.id) {
            world.setBlockRaw(px, py, pz, Tile.flower.id);
         }
      }

      return true;
   }
}
