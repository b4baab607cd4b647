/*
 * Scatters a plant block with fixed metadata near the ground: generate walks down from y past air
 * and leaves, then makes 128 tries within 7 blocks across and 3 up or down, placing only in air
 * where the plant can stay.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;
import net.zaldetec.PlantBlock;

public class RandomPatchFeature extends Feature {

    private int blockId;
    private int meta;

    public RandomPatchFeature(int blockId, int meta) {
        this.blockId = blockId;
        this.meta = meta;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int type = 0;

        while(((type = world.getBlockId(x, y, z)) == 0 || type == Tile.leaves.blockID) && y > 0) {
            y--;
        }

        for(int count = 0; count < 128; count++) {
            int cx = x + random.nextInt(8) - random.nextInt(8);
            int cy = y + random.nextInt(4) - random.nextInt(4);
            int cz = z + random.nextInt(8) - random.nextInt(8);

            // The tile at blockId must be a PlantBlock, or this cast fails.
            if(world.isAirBlock(cx, cy, cz) && ((PlantBlock) Tile.tileTable[blockId]).canBlockStay(world, cx, cy, cz)) {
                world.setBlockAndMetadata(cx, cy, cz, blockId, meta);
            }
        }

        return true;
    }
}
