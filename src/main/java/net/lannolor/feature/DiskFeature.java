/*
 * Replaces soil with the disk block in a circular patch three blocks thick, centred on a position
 * whose material is sand. Any other material makes generate return false and change nothing.
 */
package net.lannolor.feature;

import java.util.Random;

import net.lannonia.for_.Modifier;
import net.zaldetec.Tile;

public class DiskFeature extends Feature {
   private int fillState;
   private int radius;

   public DiskFeature(int radius) {
      this.fillState = Tile.diskBlock.id;
      this.radius = radius;
   }

   @Override
   public boolean generate(World world, Random random, int x, int y, int z) {
      if(world.getMaterial(x, y, z) != Modifier.SAND) {
         return false;
      } else {
         // The radius actually used lies in 2..radius-1, so radius must exceed 2 for nextInt to
         // accept its bound; radius 6 gives 2..5.
         int r = random.nextInt(this.radius - 2) + 2;
         int yRange = 1;

         for(int dx = x - r; dx <= x + r; ++dx) {
            for(int dz = z - r; dz <= z + r; ++dz) {
               int offsetX = dx - x;
               int offsetZ = dz - z;
               // only columns inside the circle
               if(offsetX * offsetX + offsetZ * offsetZ <= r * r) {
                  for(int dy = y - yRange; dy <= y + yRange; ++dy) {
                     int blockId = world.getBlockId(dx, dy, dz);
                     if(blockId == Tile.soil.id || blockId == Tile.diskBlock.id) {
                        world.setBlockId(dx, dy, dz, this.fillState);
                     }
                  }
               }
            }
         }

         return true;
      }
   }
}
