/*
 * Grows a cluster of Tile.clusterBlock downward from caveRock. The start cell must be air with
 * caveRock directly above, and it is filled first. Then 1500 random cells are tried, up to 7
 * blocks sideways and 0 to 11 below. An empty one is filled only when exactly one of its six face
 * neighbours is already clusterBlock, so each new cell hangs off a single existing one. Later
 * tries see earlier placements.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class VineFeature extends Feature {

	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
        if (!world.isAirBlock(x, y, z)) return false;
        else if (world.getBlockId(x, y + 1, z) != Tile.caveRock.id) return false;
        else {
        	world.setBlockRaw(x, y, z, Tile.clusterBlock.id);

            for (int i = 0; i < 1500; i++) {
                int x1 = x + random.nextInt(8) - random.nextInt(8);
                int y1 = y - random.nextInt(12);
                int z1 = z + random.nextInt(8) - random.nextInt(8);

                if (world.getBlockId(x1, y1, z1) == 0) {
                    int count = 0;

                    for (int i1 = 0; i1 < 6; i1++) {
                        int id = 0;

                        if (i1 == 0) id = world.getBlockId(x1 - 1, y1, z1);
                        if (i1 == 1) id = world.getBlockId(x1 + 1, y1, z1);
                        if (i1 == 2) id = world.getBlockId(x1, y1 - 1, z1);
                        if (i1 == 3) id = world.getBlockId(x1, y1 + 1, z1);
                        if (i1 == 4) id = world.getBlockId(x1, y1, z1 - 1);
                        if (i1 == 5) id = world.getBlockId(x1, y1, z1 + 1);

                        if (id == Tile.clusterBlock.id) ++count;
                    }

                    if (count == 1) world.setBlockRaw(x1, y1, z1, Tile.clusterBlock.id);
                }
            }

            return true;
        }
	}

}
