/*
 * Makes 64 tries around (x,y,z) at offsets -7 to 7 sideways and -3 to 3 vertically, weighted
 * toward the centre, setting the constructor's block on each air cell its tile accepts; returns
 * true.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class ScatterFeature extends Feature {
	
	private int blockId;

	public ScatterFeature(int blockId) {
		this.blockId = blockId;
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
        for (int i = 0; i < 64; ++i) {
            int x1 = x + random.nextInt(8) - random.nextInt(8);
            int y1 = y + random.nextInt(4) - random.nextInt(4);
            int z1 = z + random.nextInt(8) - random.nextInt(8);

            if (world.isAirBlock(x1, y1, z1) && Tile.tileTable[blockId].canPlaceAt(world, x1, y1, z1)) {
            	world.setBlock(x1, y1, z1, blockId);
            }
        }

        return true;
	}

}
