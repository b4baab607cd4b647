/*
 * Scatters up to ten short sugar cane stacks around a point, each on an air cell within 7 blocks
 * across and 3 up or down.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class StackedBlockFeature extends Feature {

    public StackedBlockFeature() {
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        for(int count = 0; count < 10; count++) {
            int cx = x + random.nextInt(8) - random.nextInt(8);
            int cy = y + random.nextInt(4) - random.nextInt(4);
            int cz = z + random.nextInt(8) - random.nextInt(8);

            if(world.isAirBlock(cx, cy, cz)) {
                // Height is 1 to 3 and leans to 1, since its upper bound is itself random; each
                // level is checked with canBlockStay on its own.
                int height = 1 + random.nextInt(random.nextInt(3) + 1);

                for(int k = 0; k < height; k++) {
                    if(Tile.sugarCane.canBlockStay(world, cx, cy + k, cz)) {
                        world.setBlock(cx, cy + k, cz, Tile.sugarCane.blockID);
                    }
                }
            }
        }

        return true;
    }
}
