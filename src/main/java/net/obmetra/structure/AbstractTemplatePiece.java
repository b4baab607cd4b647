/*
 * Base for structure pieces that lay out small three-by-three block patterns and link new pieces
 * onto their sides. placeRoomBlocks turns a BlockSelector into one of four patterns through
 * TypeSwitchMap. randomOrientation draws such a selector with weighted odds. The three create
 * methods hand a position just outside the inherited boundingBox, plus an orientation, to
 * BlockDefaults.createPiece. isValidBox is the height check for candidate boxes.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.zaldetec.Tile;
import net.lannonia.for_.BlockSelector;
import net.lannolor.feature.World;

abstract class AbstractTemplatePiece extends ArchPiece
{
    /** The side the room is entered from. */
    protected int direction;
    protected AbstractTemplatePiece(int pieceIndex)
    {
        super(pieceIndex);
    }

    /**
     * The pattern covers room..room+2 by x..x+2 at depth y, passed to placeBlock in that
     * coordinate order, and is clipped to box.
     */
    protected void placeRoomBlocks(World world, Random random, BoundingBox box, BlockSelector selector, int room, int x, int y)
    {
        // The selector's ordinal is mapped through TypeSwitchMap, so the case labels are mapped
        // values, not ordinals; any value not listed falls to default.
        switch (TypeSwitchMap.switchMap[selector.ordinal()])
        {
            // Seven roof blocks form a U round the 3x3 square; the two open cells (room+1, x) and
            // (room+1, x+1) get a door pair with metadata 0 and 8.
            case 2:
                placeBlock(world, Tile.roofBlock.blockId, 0, room, x, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room, x + 1, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room, x + 2, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room + 1, x + 2, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room + 2, x + 2, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room + 2, x + 1, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room + 2, x, y, box);
                placeBlock(world, Tile.doorBlock.blockId, 0, room + 1, x, y, box);
                placeBlock(world, Tile.doorBlock.blockId, 8, room + 1, x + 1, y, box);
                break;

            case 3:
                // The two open cells are set to block id 0 first, then the same seven-cell U is
                // laid in frame blocks.
                placeBlock(world, 0, 0, room + 1, x, y, box);
                placeBlock(world, 0, 0, room + 1, x + 1, y, box);
                placeBlock(world,  Tile.frameBlock.blockId, 0, room, x, y, box);
                placeBlock(world,  Tile.frameBlock.blockId, 0, room, x + 1, y, box);
                placeBlock(world,  Tile.frameBlock.blockId, 0, room, x + 2, y, box);
                placeBlock(world,  Tile.frameBlock.blockId, 0, room + 1, x + 2, y, box);
                placeBlock(world,  Tile.frameBlock.blockId, 0, room + 2, x + 2, y, box);
                placeBlock(world,  Tile.frameBlock.blockId, 0, room + 2, x + 1, y, box);
                placeBlock(world,  Tile.frameBlock.blockId, 0, room + 2, x, y, box);
                break;

            case 4:
                placeBlock(world, Tile.roofBlock.blockId, 0, room, x, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room, x + 1, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room, x + 2, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room + 1, x + 2, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room + 2, x + 2, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room + 2, x + 1, y, box);
                placeBlock(world, Tile.roofBlock.blockId, 0, room + 2, x, y, box);
                placeBlock(world, Tile.doorTopBlock.blockId, 0, room + 1, x , y, box);
                placeBlock(world, Tile.doorTopBlock.blockId, 8, room + 1, x + 1, y, box);
                // Two chests sit at (room+2, x+1), one step either side of y, with rotated
                // metadata derived from 4 and 3.
                placeBlock(world, Tile.chestBlock.blockId, getRotatedMetadata(Tile.chestBlock.blockId, 4), room + 2, x + 1, y + 1, box);
                placeBlock(world, Tile.chestBlock.blockId, getRotatedMetadata(Tile.chestBlock.blockId, 3), room + 2, x + 1, y - 1, box);
                break;

            default:
                // Fills the whole 3x3 square, from (room, x) to (room+2, x+2) at depth y, with
                // block id 0.
                fillWithBlocks(world, box, room, x, y, room + 3 - 1, x + 3 - 1, y, 0, 0, false);
        }
    }

    protected BlockSelector randomOrientation(Random random)
    {
        // Values 0 and 1 both give NORTH, so NORTH comes up with odds 2/5 and each other side with
        // 1/5.
        int index = random.nextInt(5);

        switch (index)
        {
            case 0:
            case 1:
            default:
                return BlockSelector.NORTH;

            case 2:
                return BlockSelector.SOUTH;

            case 3:
                return BlockSelector.EAST;

            case 4:
                return BlockSelector.WEST;
        }
    }

    /**
     * The new piece keeps this piece's orientation and starts one block outside the box:
     * orientation 0 at maxZ+1, 1 at minX-1, 2 at minZ-1, 3 at maxX+1. Here x runs along that side
     * and y is the height offset. Any other orientation gives null.
     */
    protected ArchPiece createLeftPiece(VillageStart start, List list, Random random, int x, int y)
    {
        switch (orientation)
        {
            case 0:
                return BlockDefaults.createPiece(start, list, random, boundingBox.minX + x, boundingBox.minY + y, boundingBox.maxZ + 1, orientation, getComponentType());
            case 1:
                return BlockDefaults.createPiece(start, list, random, boundingBox.minX - 1, boundingBox.minY + y, boundingBox.minZ + x, orientation, getComponentType());
            case 2:
                return BlockDefaults.createPiece(start, list, random, boundingBox.minX + x, boundingBox.minY + y, boundingBox.minZ - 1, orientation, getComponentType());
            case 3:
                return BlockDefaults.createPiece(start, list, random, boundingBox.maxX + 1, boundingBox.minY + y, boundingBox.minZ + x, orientation, getComponentType());
            default:
                return null;
        }
    }

    /**
     * Orientations 0 and 2 start the new piece at minX-1 facing 1; 1 and 3 start it at minZ-1
     * facing 2. Unlike createLeftPiece, x is the height offset and y runs along the side.
     */
    protected ArchPiece createRightPiece(VillageStart start, List list, Random random, int x, int y)
    {
        switch (orientation)
        {
            case 0:
                return BlockDefaults.createPiece(start, list, random, boundingBox.minX - 1, boundingBox.minY + x, boundingBox.minZ + y, 1, getComponentType());
            case 1:
                return BlockDefaults.createPiece(start, list, random, boundingBox.minX + y, boundingBox.minY + x, boundingBox.minZ - 1, 2, getComponentType());
            case 2:
                return BlockDefaults.createPiece(start, list, random, boundingBox.minX - 1, boundingBox.minY + x, boundingBox.minZ + y, 1, getComponentType());
            case 3:
                return BlockDefaults.createPiece(start, list, random, boundingBox.minX + y, boundingBox.minY + x, boundingBox.minZ - 1, 2, getComponentType());
            default:
                return null;
        }
    }

    /**
     * Orientations 0 and 2 start the new piece at maxX+1 facing 3; 1 and 3 start it at maxZ+1
     * facing 0. The x and y offsets work as in createRightPiece.
     */
    protected ArchPiece createFrontPiece(VillageStart start, List list, Random random, int x, int y)
    {
        switch (orientation)
        {
            case 0:
                return BlockDefaults.createPiece(start, list, random, boundingBox.maxX + 1, boundingBox.minY + x, boundingBox.minZ + y, 3, getComponentType());
            case 1:
                return BlockDefaults.createPiece(start, list, random, boundingBox.minX + y, boundingBox.minY + x, boundingBox.maxZ + 1, 0, getComponentType());
            case 2:
                return BlockDefaults.createPiece(start, list, random, boundingBox.maxX + 1, boundingBox.minY + x, boundingBox.minZ + y, 3, getComponentType());
            case 3:
                return BlockDefaults.createPiece(start, list, random, boundingBox.minX + y, boundingBox.minY + x, boundingBox.maxZ + 1, 0, getComponentType());
            default:
                return null;
        }
    }

    protected static boolean isValidBox(BoundingBox boundingBox)
    {
        // A box is accepted only when it exists and its minY is above 10, so minY 10 is rejected
        // and 11 passes.
        return boundingBox != null && boundingBox.minY > 10;
    }
}
