/*
 * Builds one rotated village piece 9 wide, 5 high and 11 deep. createRotated places a box at the
 * given position and returns a new piece only if that box passes isValidBox and overlaps no piece
 * already in the list. The constructor draws houseBlock from the same Random. buildComponents
 * calls createLeftPiece on the village start. Unless liquid is nearby, generate fills the box with
 * the default block set, places room blocks with houseBlock, opens the back wall and builds a
 * partition at x = 4.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.lannonia.for_.BlockSelector;
import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.lannolor.feature.World;

public class HousePiece extends AbstractTemplatePiece
{
    protected final BlockSelector houseBlock;

    public HousePiece(int type, Random random, BoundingBox box, int depth)
    {
        super(type);
        this.depth = depth;
        this.houseBlock = randomOrientation(random);
        this.boundingBox = box;
    }

    @Override
    public void buildComponents(StructurePiece start, List pieces, Random random)
    {
        this.createLeftPiece((VillageStart) start, pieces, random, 1, 1);
    }

    public static HousePiece createRotated(List pieces, Random random, int x, int y, int z, int depth, int type)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, -1, -1, 0, 9, 5, 11, depth);
        // The result is null when the box is rejected; the list of pieces is only read here.
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new HousePiece(type, random, box, depth) : null;
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox box)
    {
        if (this.hasLiquidNearby(world, box))
        {
            return false;
        }
        else
        {
            this.fillWithSizedBlocks(world, box, 0, 0, 0, 8, 4, 10, true, random, BlockDefaults.defaultBlocks());
            this.placeRoomBlocks(world, random, box, this.houseBlock, 1, 1, 0);
            // Block id 0 fills x 1..3, y 1..3 in the far wall at z = 10.
            this.fillWithBlocks(world, box, 1, 1, 10, 3, 3, 10, 0, 0, false);
            // Columns at z = 1, 3, 7 and 9 along x = 4 form the partition. Iron bars fill z 4..6
            // and a bar row runs along x 5..7 at z = 5.
            this.fillWithSizedBlocks(world, box, 4, 1, 1, 4, 3, 1, false, random, BlockDefaults.defaultBlocks());
            this.fillWithSizedBlocks(world, box, 4, 1, 3, 4, 3, 3, false, random, BlockDefaults.defaultBlocks());
            this.fillWithSizedBlocks(world, box, 4, 1, 7, 4, 3, 7, false, random, BlockDefaults.defaultBlocks());
            this.fillWithSizedBlocks(world, box, 4, 1, 9, 4, 3, 9, false, random, BlockDefaults.defaultBlocks());
            this.fillWithBlocks(world, box, 4, 1, 4, 4, 3, 6, Tile.ironBars.blockId, Tile.ironBars.blockId, false);
            this.fillWithBlocks(world, box, 5, 1, 5, 7, 3, 5, Tile.ironBars.blockId, Tile.ironBars.blockId, false);
            this.placeBlock(world, Tile.ironBars.blockId, 0, 4, 3, 2, box);
            this.placeBlock(world, Tile.ironBars.blockId, 0, 4, 3, 8, box);
            // Each door takes two blocks: the lower half uses the rotated metadata and the upper
            // half adds 8 to it. The doors sit at z = 2 and z = 8, with bars at y = 3 above each
            // one.
            this.placeBlock(world, Tile.ironDoor.blockId, getRotatedMetadata(Tile.ironDoor.blockId, 3), 4, 1, 2, box);
            this.placeBlock(world, Tile.ironDoor.blockId, getRotatedMetadata(Tile.ironDoor.blockId, 3) + 8, 4, 2, 2, box);
            this.placeBlock(world, Tile.ironDoor.blockId, getRotatedMetadata(Tile.ironDoor.blockId, 3), 4, 1, 8, box);
            this.placeBlock(world, Tile.ironDoor.blockId, getRotatedMetadata(Tile.ironDoor.blockId, 3) + 8, 4, 2, 8, box);
            return true;
        }
    }
}
