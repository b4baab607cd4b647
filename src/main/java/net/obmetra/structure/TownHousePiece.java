/*
 * Builds an L-shaped house on village terrain: a front block across the full width (x 0..8, z
 * 0..5) and a back wing (x 2..8, z 5..10), each with a floor, pillared walls, windows and a sloped
 * stair roof, plus a door in the front wall. createPiece checks that a rotated box fits before a
 * piece is made. On its first call, generate moves that box onto the average ground height, then
 * lays out blocks in local coordinates that fillWithBlocks and placeBlock turn by the orientation.
 * The height is kept in groundLevel, so the move happens once however many times generate runs.
 * Last, air is cleared above the house and pillar blocks are stacked under its L-shaped footprint.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.zaldetec.Tile;
import net.lannolor.feature.World;

public class TownHousePiece extends VillagePiece
{
    // Terrain height under this piece; negative until it has been computed
    private int groundLevel;

    public TownHousePiece(int pieceIndex, Random random, BoundingBox box, int orientation)
    {
        super(pieceIndex);
        this.groundLevel = -1;
        this.orientation = orientation;
        this.boundingBox = box;
    }

    /**
     * Adds no neighbouring pieces, so nothing branches off a house.
     */
    @Override
    public void buildComponent(StructurePiece piece, List list, Random random) {}

    public static TownHousePiece createPiece(List list, Random random, int x, int y, int z, int orientation, int pieceIndex)
    {
        // The box has sizes 9, 7 and 12, with no offset from the entry point, and createRotated
        // turns it to orientation.
        BoundingBox boundingBox = BoundingBox.createRotated(x, y, z, 0, 0, 0, 9, 7, 12, orientation);
        // Null when the box is not above ground or overlaps any piece already in list, so the
        // caller must treat null as no house.
        return isAboveGround(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new TownHousePiece(pieceIndex, random, boundingBox, orientation) : null;
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox box)
    {
        // On first use, find the terrain height and move the piece down onto it
        if (groundLevel < 0)
        {
            groundLevel = getAverageGroundLevel(world, box);

            // With no height found for this area, nothing is built and true is returned;
            // groundLevel stays negative, so a later call tries again.
            if (groundLevel < 0)
            {
                return true;
            }

            // The shift is groundLevel - maxY + 6, which puts the bottom row of the 7-row box at
            // groundLevel: for example maxY 66 (minY 60) and groundLevel 70 give an offset of 10,
            // so minY becomes 70 and maxY 76.
            boundingBox.offset(0, groundLevel - boundingBox.maxY + 7 - 1, 0);
        }

        // Hollows the inside of both parts before any walls go in, so terrain inside the house is
        // replaced with air.
        fillWithBlocks(world, box, 1, 1, 1, 7, 4, 4, 0, 0, false);
        fillWithBlocks(world, box, 2, 1, 6, 8, 4, 10, 0, 0, false);
        fillWithBlocks(world, box, 2, 0, 5, 8, 0, 10, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        fillWithBlocks(world, box, 1, 0, 1, 7, 0, 4, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        // Pillar blocks run along the outer edges and corners; the wall fills that follow sit
        // between them.
        fillWithBlocks(world, box, 0, 0, 0, 0, 3, 5, Tile.pillarBlock.blockId, Tile.pillarBlock.blockId, false);
        fillWithBlocks(world, box, 8, 0, 0, 8, 3, 10, Tile.pillarBlock.blockId, Tile.pillarBlock.blockId, false);
        fillWithBlocks(world, box, 1, 0, 0, 7, 2, 0, Tile.pillarBlock.blockId, Tile.pillarBlock.blockId, false);
        fillWithBlocks(world, box, 1, 0, 5, 2, 1, 5, Tile.pillarBlock.blockId, Tile.pillarBlock.blockId, false);
        fillWithBlocks(world, box, 2, 0, 6, 2, 3, 10, Tile.pillarBlock.blockId, Tile.pillarBlock.blockId, false);
        fillWithBlocks(world, box, 3, 0, 10, 7, 3, 10, Tile.pillarBlock.blockId, Tile.pillarBlock.blockId, false);
        fillWithBlocks(world, box, 1, 2, 0, 7, 3, 0, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        fillWithBlocks(world, box, 1, 2, 5, 2, 3, 5, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        fillWithBlocks(world, box, 0, 4, 1, 8, 4, 1, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        fillWithBlocks(world, box, 0, 4, 4, 3, 4, 4, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        fillWithBlocks(world, box, 0, 5, 2, 8, 5, 3, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        placeBlock(world, Tile.wallBlock.blockId, 0, 0, 4, 2, box);
        placeBlock(world, Tile.wallBlock.blockId, 0, 0, 4, 3, box);
        placeBlock(world, Tile.wallBlock.blockId, 0, 8, 4, 2, box);
        placeBlock(world, Tile.wallBlock.blockId, 0, 8, 4, 3, box);
        placeBlock(world, Tile.wallBlock.blockId, 0, 8, 4, 4, box);
        // Two stair metadata values, turned by orientation, for the front and back slopes of the
        // front block's roof.
        int elementMetadata = getRotatedMetadata(Tile.stairBlock.blockId, 3);
        int elementMetadata1 = getRotatedMetadata(Tile.stairBlock.blockId, 2);

        // Each row i rises one block (y = 4 + i) and moves one block inward from both sides. The
        // front slope at z = i runs from -1 to 2 and the back slope at z = 5 - i runs from 6 to 3,
        // so the two slopes meet over the front block.
        for (int i = -1; i <= 2; ++i)
        {
            for (int j = 0; j <= 8; ++j)
            {
                placeBlock(world, Tile.stairBlock.blockId, elementMetadata, j, 4 + i, i, box);

                // The back slope is cut where the wing's roof takes over: for i = -1 only x 0..1
                // get a stair, for i = 0 only x 0..3, for i = 1 every x but 5, and for i = 2 every
                // x.
                if ((i > -1 || j <= 1) && (i > 0 || j <= 3) && (i > 1 || j <= 4 || j >= 6))
                {
                    placeBlock(world, Tile.stairBlock.blockId, elementMetadata1, j, 4 + i, 5 - i, box);
                }
            }
        }

        fillWithBlocks(world, box, 3, 4, 5, 3, 4, 10, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        fillWithBlocks(world, box, 7, 4, 2, 7, 4, 10, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        fillWithBlocks(world, box, 4, 5, 4, 4, 5, 10, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        fillWithBlocks(world, box, 6, 5, 4, 6, 5, 10, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        fillWithBlocks(world, box, 5, 6, 3, 5, 6, 10, Tile.wallBlock.blockId, Tile.wallBlock.blockId, false);
        int elementMetadata2 = getRotatedMetadata(Tile.stairBlock.blockId, 0);
        int z;

        // One side of the wing roof. Step 4 gives a block at (4, 6, 3) and stairs at x 4, y 6, z
        // 4..10. Step 1 gives a block at (1, 3, 6) and stairs at x 1, y 3, z 7..10. Each row is
        // one lower and starts one block further back.
        for (int step = 4; step >= 1; --step)
        {
            placeBlock(world, Tile.wallBlock.blockId, 0, step, 2 + step, 7 - step, box);

            for (z = 8 - step; z <= 10; ++z)
            {
                placeBlock(world, Tile.stairBlock.blockId, elementMetadata2, step, 2 + step, z, box);
            }
        }

        int elementMetadata3 = getRotatedMetadata(Tile.stairBlock.blockId, 1);
        placeBlock(world, Tile.wallBlock.blockId, 0, 6, 6, 3, box);
        placeBlock(world, Tile.wallBlock.blockId, 0, 7, 5, 4, box);
        placeBlock(world, Tile.stairBlock.blockId, elementMetadata3, 6, 6, 4, box);

        // The other side of the wing roof follows y = 12 - x: x 6 at y 6, x 7 at y 5 and x 8 at y
        // 4, each along z 5..10.
        for (int x = 6; x <= 8; ++x)
        {
            for (z = 5; z <= 10; ++z)
            {
                placeBlock(world, Tile.stairBlock.blockId, elementMetadata3, x, 12 - x, z, box);
            }
        }

        placeBlock(world, Tile.windowBlock.blockId, 0, 0, 2, 1, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 0, 2, 4, box);
        placeBlock(world, Tile.panelBlock.blockId, 0, 0, 2, 2, box);
        placeBlock(world, Tile.panelBlock.blockId, 0, 0, 2, 3, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 4, 2, 0, box);
        placeBlock(world, Tile.panelBlock.blockId, 0, 5, 2, 0, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 6, 2, 0, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 8, 2, 1, box);
        placeBlock(world, Tile.panelBlock.blockId, 0, 8, 2, 2, box);
        placeBlock(world, Tile.panelBlock.blockId, 0, 8, 2, 3, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 8, 2, 4, box);
        placeBlock(world, Tile.wallBlock.blockId, 0, 8, 2, 5, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 8, 2, 6, box);
        placeBlock(world, Tile.panelBlock.blockId, 0, 8, 2, 7, box);
        placeBlock(world, Tile.panelBlock.blockId, 0, 8, 2, 8, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 8, 2, 9, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 2, 2, 6, box);
        placeBlock(world, Tile.panelBlock.blockId, 0, 2, 2, 7, box);
        placeBlock(world, Tile.panelBlock.blockId, 0, 2, 2, 8, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 2, 2, 9, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 4, 4, 10, box);
        placeBlock(world, Tile.panelBlock.blockId, 0, 5, 4, 10, box);
        placeBlock(world, Tile.windowBlock.blockId, 0, 6, 4, 10, box);
        placeBlock(world, Tile.wallBlock.blockId, 0, 5, 5, 10, box);
        // Opens a two-high doorway at x 2 in the front wall before the door is placed in it.
        placeBlock(world, 0, 0, 2, 1, 0, box);
        placeBlock(world, 0, 0, 2, 2, 0, box);
        placeBlock(world, Tile.signBlock.blockId, 0, 2, 3, 1, box);
        placeDoor(world, box, random, 2, 1, 0, getRotatedMetadata(Tile.doorBlock.blockId, 1));
        // Clears a 3-wide, 3-high space just outside the front wall at z -1, so the doorway is not
        // blocked.
        fillWithBlocks(world, box, 1, 0, -1, 3, 2, -1, 0, 0, false);

        // Add a step in front of the door if the ground there drops away
        if (getBlockAt(world, 2, 0, -1, box) == 0 && getBlockAt(world, 2, -1, -1, box) != 0)
        {
            // The step is placed only when the block under it at (2, -1, -1) has a non-zero id, so
            // it rests on something.
            placeBlock(world, Tile.trapdoorBlock.blockId, getRotatedMetadata(Tile.trapdoorBlock.blockId, 3), 2, 0, -1, box);
        }

        // Clear the space above the floor and fill supports below it
        for (z = 0; z < 5; ++z)
        {
            for (int x = 0; x < 9; ++x)
            {
                // fillColumnUp starts at y 7, one above the top row, and fillColumnDown starts at
                // y -1, just under the floor. This pass covers the front block's full x 0..8 over
                // z 0..4.
                fillColumnUp(world, x, 7, z, box);
                fillColumnDown(world, Tile.pillarBlock.blockId, 0, x, -1, z, box);
            }
        }

        for (z = 5; z < 11; ++z)
        {
            // For z 5..10 the footprint is only x 2..8, so the ground at x 0..1 behind the front
            // block is left untouched.
            for (int x = 2; x < 9; ++x)
            {
                fillColumnUp(world, x, 7, z, box);
                fillColumnDown(world, Tile.pillarBlock.blockId, 0, x, -1, z, box);
            }
        }

        return true;
    }
}
