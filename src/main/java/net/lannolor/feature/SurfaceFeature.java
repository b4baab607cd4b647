/*
 * Climbs from y up to 127, trying sides 2 to 5 in turn to attach the climber at each air block. A
 * solid block instead moves the column -3..3 on x and z around the start, and the scan continues
 * one level higher.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class SurfaceFeature extends Feature {
   @Override
   public boolean generate(World world, Random random, int x, int y, int z) {
      int startX = x;
      int startZ = z;

      for(int count = 128; y < count; ++y) {
         if(world.isAirBlock(x, y, z)) {
            // try sides 2 to 5 until one succeeds
            for(int side = 2; side <= 5; ++side) {
               if(Tile.climber.tryPlaceOnSide(world, x, y, z, side)) {
                  break;
               }
            }
         } else {
            x = startX + random.nextInt(4) - random.nextInt(4);
            z = startZ + random.nextInt(4) - random.nextInt(4);
         }
      }

      return true;
   }
}
