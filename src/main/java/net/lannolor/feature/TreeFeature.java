/*
 * Grows a small tree in three stages. First it checks that a clearance volume is empty, then it
 * turns the block under the trunk into soil, and finally it places the crown layers before the
 * trunk. A failed check returns false before any block is changed.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

/**
 * Small tree: a trunk 4..6 tall under a four-layer leaf crown.
 */
public class TreeFeature extends Feature {
   public TreeFeature(boolean notifyNeighbors) {
      super(notifyNeighbors);
   }

   @Override
   public boolean generate(World world, Random random, int x, int y, int z) {
      int treeHeight = random.nextInt(3) + 4;
      boolean ok = true;
      // The base must be at least 1, and the tree plus one block above it must fit under
      // world.height.
      if(y >= 1 && y + treeHeight + 1 <= world.height) {
         int scratch = y;

         int radius;
         // check that the space for trunk and canopy is free
         while(scratch <= y + 1 + treeHeight) {
            // Clearance radius is 0 at the base, 1 along the trunk and 2 for the top three levels.
            // For height 5 at y 64, level 64 checks one column, 65..67 a 3x3 area and 68..70 a 5x5
            // area, where only air (id 0) or leaves may appear.
            radius = 1;
            if(scratch == y) {
               radius = 0;
            }

            if(scratch >= y + 1 + treeHeight - 2) {
               radius = 2;
            }

            for(int dx = x - radius; dx <= x + radius && ok; ++dx) {
               for(int dz = z - radius; dz <= z + radius && ok; ++dz) {
                  if(scratch >= 0 && scratch < world.height) {
                     int blockId = world.getBlockId(dx, scratch, dz);
                     if(blockId != 0 && blockId != Tile.leaves.id) {
                        ok = false;
                     }
                  } else {
                     ok = false;
                  }
               }
            }

            ++scratch;
         }

         if(!ok) {
            return false;
         } else {
            scratch = world.getBlockId(x, y - 1, z);
            if((scratch == Tile.topSoil.id || scratch == Tile.soil.id) && y < world.height - treeHeight - 1) {
               world.setBlockId(x, y - 1, z, Tile.soil.id);

               for(radius = y - 3 + treeHeight; radius <= y + treeHeight; ++radius) {
                  scratch = radius - (y + treeHeight);
                  // Integer division truncates toward zero, so offsets -3 and -2 give leaf radius
                  // 2 and offsets -1 and 0 give radius 1. Leaves never replace opaque blocks.
                  int leafRadius = 1 - scratch / 2;

                  for(int dx = x - leafRadius; dx <= x + leafRadius; ++dx) {
                     int offsetX = dx - x;

                     for(int dz = z - leafRadius; dz <= z + leafRadius; ++dz) {
                        int offsetZ = dz - z;
                        // corners are skipped at random, and always on the top layer
                        if((Math.abs(offsetX) != leafRadius || Math.abs(offsetZ) != leafRadius || random.nextInt(2) != 0 && scratch != 0) && !Tile.opaqueArray[world.getBlockId(dx, radius, dz)]) {
                           this.placeBlock(world, dx, radius, dz, Tile.leaves.id, 0);
                        }
                     }
                  }
               }

               // The trunk goes in last and overwrites leaves from the crown's lower layers,
               // leaving any other block in its path alone.
               for(radius = 0; radius < treeHeight; ++radius) {
                  scratch = world.getBlockId(x, y + radius, z);
                  if(scratch == 0 || scratch == Tile.leaves.id) {
                     this.placeBlock(world, x, y + radius, z, Tile.trunk.id, 0);
                  }
               }

               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }
}
