/*
 * Grows a conifer: a log trunk on grass or dirt topped by leaf layers that widen downward in
 * repeating bands. generate first checks that the trunk column and crown space hold only air or
 * leaves, then turns the ground block to dirt, places leaves from the top down and finally the
 * trunk, which may replace leaves. Leaves and logs go through placeBlock, so the constructor flag
 * decides whether neighbours are notified.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class ConiferTreeFeature extends Feature {

    public ConiferTreeFeature(boolean notifyNeighbors) {
        super(notifyNeighbors);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // Height is 6 to 9, the bare stretch 1 or 2 blocks and the widest leaf radius 2 or 3.
        int height = random.nextInt(4) + 6;
        int bareHeight = 1 + random.nextInt(2);

        int topLayers = height - bareHeight;
        int maxRadius = 2 + random.nextInt(2);
        
        boolean clear = true;
        if(y < 1 || y + height + 1 > world.height) return false;

        for(int ly = y; ly <= y + 1 + height && clear; ly++) {
            int radius = 1;
            if(ly - y < bareHeight) {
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

        if(!clear) {
            return false;
        }
        int blockId = world.getBlockId(x, y - 1, z);
        if((blockId != Tile.grass.blockID && blockId != Tile.dirt.blockID) || y >= world.height - height - 1) return false;

        world.setBlock(x, y - 1, z, Tile.dirt.blockID);

        int spread = random.nextInt(2);
        int maxSpread = 1;
        boolean grown = false;

        // Layer 0 is the top at y + height; with spread starting at 0 and maxRadius 3 the radii
        // run 0, 1, 0, 1, 2, 1, 2, 3, 1, so each band restarts narrow and ends wider, capped at
        // maxRadius.
        for(int layer = 0; layer <= topLayers; layer++) {
            int ly = y + height - layer;
            for(int bx = x - spread; bx <= x + spread; bx++) {
                int dx = bx - x;

                for(int bz = z - spread; bz <= z + spread; bz++) {
                    int dz = bz - z;

                    // Corner cells are skipped unless spread is 0, and opaque blocks already there
                    // are left in place.
                    if((Math.abs(dx) != spread || Math.abs(dz) != spread || spread <= 0) && !Tile.opaqueArray[world.getBlockId(bx, ly, bz)]) {
                        placeBlock(world, bx, ly, bz,  Tile.leaves.blockID, 1);
                    }
                }
            }

            // Widen the layers downwards, restarting each time the current width is reached
            if(spread >= maxSpread) {
                spread = grown ? 1 : 0;
                grown = true;
                maxSpread++;
                if(maxSpread > maxRadius) {
                    maxSpread = maxRadius;
                }
            } else {
                spread++;
            }
            
        }

        // The trunk fills height minus 0 to 2 blocks from y, so the top 1 to 3 leaf layers have no
        // log inside.
        int trunkShortening = random.nextInt(3);

        for(int ly = 0; ly < height - trunkShortening; ly++) {
            int existing = world.getBlockId(x, y + ly, z);
            if(existing != 0 && existing != Tile.leaves.blockID) continue;
            placeBlock(world, x, y + ly, z, Tile.logs.blockID, 1);
        }

        return true;
    }
}
