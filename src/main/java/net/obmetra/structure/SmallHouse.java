/*
 * A small house piece that attaches no children and whose box comes from createBox. On its first
 * generate it moves its box onto the average ground level. It then places a stacked column of door
 * blocks, a window block above them and torches around the top.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.lannolor.feature.World;
import net.brironor.block.Block;
import net.zaldetec.Tile;

public class SmallHouse extends VillagePiece {
    private int groundY;

    public SmallHouse(int i, Random random, BoundingBox boundingbox, int k) {
        super(i);
        groundY = -1;
        separators = k;
        boundingBox = boundingbox;
    }

    @Override
    public void addComponentParts(StructurePiece villagestart, List list, Random random) {
    }

    public static BoundingBox createBox(List list, Random random, int i, int j, int k, int l) {
        BoundingBox boundingbox = BoundingBox.createRotated(i, j, k, 0, 0, 0, 3, 4, 2, l);
        if (StructurePiece.findIntersecting(list, boundingbox) != null) {
            return null;
        } else {
            return boundingbox;
        }
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox boundingbox) {
    	// groundY stays -1 until a ground level is found, so the box is shifted at most once. If
    	// no level is found, the call returns true having built nothing, and the next call tries
    	// again. The shift sets maxY to groundY+3; for example, groundY 64 with maxY 70 gives an
    	// offset of -3.
    	if ( groundY < 0 ) {
    		groundY = getAverageGroundLevel(world, boundingbox);
    		if ( groundY < 0 ) return true;
    		// Move the box so that it stands on the ground
    		boundingBox.offset(0, groundY - boundingBox.maxY+ 4 - 1, 0);
    	}
    	fillWithBlocks(world, boundingbox, 0, 0, 0, 2, 3, 1, 0, 0, false);

        placeBlock(world, Tile.door.blockID, 0, 1, 0, 0, boundingbox);
        placeBlock(world, Tile.door.blockID, 0, 1, 1, 0, boundingbox);
        placeBlock(world, Tile.door.blockID, 0, 1, 2, 0, boundingbox);

        placeBlock(world, Tile.window.blockID, 15, 1, 3, 0, boundingbox);

        placeBlock(world, Tile.torch.blockID, 15, 0, 3, 0, boundingbox);
        placeBlock(world, Tile.torch.blockID, 15, 1, 3, 1, boundingbox);
        placeBlock(world, Tile.torch.blockID, 15, 2, 3, 0, boundingbox);
        placeBlock(world, Tile.torch.blockID, 15, 1, 3, -1, boundingbox);

        return true;
    }
}
