/*
 * Grows a spruce on grass or dirt: after checking that a trunk column and crown space hold only
 * air or leaves, it turns the ground to dirt, lays leaf layers from the top downward and then a
 * log trunk one block shorter than the tree.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class SpruceTreeFeature extends Feature {

    public SpruceTreeFeature() {
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // Height is 7 to 11; leaves begin 3 or 4 blocks below the top, and maxRadius runs from 1
        // to one more than that gap.
        int height = random.nextInt(5) + 7;
        int leafBase = height - random.nextInt(2) - 3;
        int maxRadius = 1 + random.nextInt(height - leafBase + 1);
        boolean clear = true;
        if(y < 1 || y + height + 1 > world.height) return false;

        for(int ly = y; ly <= y + 1 + height && clear; ly++) {
            int radius = 1;
            if(ly - y < leafBase) {
                radius = 0;
            } else {
                radius = maxRadius;
            }

            for(int bx = x - radius; bx <= x + radius && clear; bx++) {
                for(int bz = z - radius; bz <= z + radius && clear; bz++) {
                    if(ly >= 0 && ly < world.height) {
                        int blockId = world.getBlockId(bx, ly, bz);
                        if(blockId != 0 && blockId != Tile.leaves.blockID) {
                            clear = false;
                        }
                    } else {
                        clear = false;
                    }
                }
            }
        }

        if(!clear) return false;

        int blockId = world.getBlockId(x, y - 1, z);
        if((blockId != Tile.grass.blockID && blockId != Tile.dirt.blockID) || y >= world.height - height - 1) return false;
        
        world.setBlock(x, y - 1, z, Tile.dirt.blockID);
        int radius = 0;

        for(int ly = y + height; ly >= y + leafBase; ly--) {
            for(int bx = x - radius; bx <= x + radius; bx++) {
                int dx = bx - x;
                for(int bz = z - radius; bz <= z + radius; bz++) {
                    if(Math.abs(dx) == radius && Math.abs(bz - z) == radius && radius > 0) continue;
                    if(!Tile.opaqueArray[world.getBlockId(bx, ly, bz)]) {
                        world.setBlockAndMetadata(bx, ly, bz, Tile.leaves.blockID, 1);
                    }
                }
            }

            // Radius grows by one per layer down to maxRadius but shrinks by one after the
            // second-lowest layer; with height 8, leafBase 5 and maxRadius 3 the layers from y + 8
            // down get radii 0, 1, 2, 1.
            if(radius >= 1 && ly == y + leafBase + 1) {
                radius--;
            } else if(radius < maxRadius) {
                radius++;
            }
        }

        // Logs replace only air or leaves and stop at y + height - 2, so the top two leaf layers
        // have no log inside.
        for(int ly = 0; ly < height - 1; ly++) {
            int existing = world.getBlockId(x, y + ly, z);
            if(existing != 0 && existing != Tile.leaves.blockID) continue;
            world.setBlockAndMetadata(x, y + ly, z, Tile.logs.blockID, 1);
        }

        return true;
    }
}
