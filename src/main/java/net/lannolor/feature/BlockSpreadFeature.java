/*
 * Fills one gap in stone with a given block where the spot is air or stone, has stone directly
 * above and below, and has exactly three stone and one air horizontal neighbour, as in an opening
 * in a rock wall.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class BlockSpreadFeature extends Feature {

    private int blockId;

    public BlockSpreadFeature(int blockId) {
        this.blockId = blockId;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        if(world.getBlockId(x, y + 1, z) != Tile.stone.blockID) return false;
        if(world.getBlockId(x, y - 1, z) != Tile.stone.blockID) return false;
        if(world.getBlockId(x, y, z) != 0 && world.getBlockId(x, y, z) != Tile.stone.blockID) return false;

        int matchCount = 0;

        if(world.getBlockId(x - 1, y, z) == Tile.stone.blockID) matchCount++;
        if(world.getBlockId(x + 1, y, z) == Tile.stone.blockID) matchCount++;
        if(world.getBlockId(x, y, z - 1) == Tile.stone.blockID) matchCount++;
        if(world.getBlockId(x, y, z + 1) == Tile.stone.blockID) matchCount++;

        int solidCount = 0;

        if(world.isAirBlock(x - 1, y, z)) solidCount++;
        if(world.isAirBlock(x + 1, y, z)) solidCount++;
        if(world.isAirBlock(x, y, z - 1)) solidCount++;
        if(world.isAirBlock(x, y, z + 1)) solidCount++;

        // For example, stone to the -x, +x and -z sides with air at +z gives 3 and 1 and places
        // the block; the method returns true whether or not it does.
        if(matchCount == 3 && solidCount == 1) {
            world.setBlockWithNotify(x, y, z, blockId);
            // The flag is raised only for this one updateTick call.
            world.immediateUpdates = true;
            Tile.tileTable[blockId].updateTick(world, x, y, z, random);
            world.immediateUpdates = false;
        }

        return true;
    }
}
