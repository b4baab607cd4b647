/*
 * Builds a smaller rotated village piece, 5 wide, 5 high and 7 deep. createPiece rejects boxes
 * that fail isValidBox or intersect a listed piece. The constructor draws houseBlock and then two
 * independent coin flips. Both flags are read by buildComponents and by generate, so each one both
 * requests a neighbouring piece and clears a 3x3 opening in one side wall.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.lannolor.feature.World;
import net.lannonia.for_.BlockSelector;
import net.brironor.block.Block;
import net.zaldetec.Tile;

public class SmallHousePiece extends AbstractTemplatePiece
{
    private final BlockSelector houseBlock;
    private final boolean hasLeftExtension;
    private final boolean hasRightExtension;

    public SmallHousePiece(int type, Random random, BoundingBox box, int depth)
    {
        super(type);
        this.depth = depth;
        this.houseBlock = randomOrientation(random);
        this.boundingBox = box;
        // The flags are drawn after randomOrientation from the same Random, so changing the order
        // changes every later value taken from that seed.
        this.hasLeftExtension = random.nextInt(2) == 0;
        this.hasRightExtension = random.nextInt(2) == 0;
    }

    @Override
    public void buildComponents(StructurePiece start, List pieces, Random random)
    {
        // A left piece is always requested. hasLeftExtension adds a createRightPiece call and
        // hasRightExtension adds a createFrontPiece call, both passing 2 where this call passes 1.
        this.createLeftPiece((VillageStart) start, pieces, random, 1, 1);

        if (this.hasLeftExtension)
        {
            this.createRightPiece((VillageStart) start, pieces, random, 1, 2);
        }

        if (this.hasRightExtension)
        {
            this.createFrontPiece((VillageStart) start, pieces, random, 1, 2);
        }
    }

    public static SmallHousePiece createPiece(List pieces, Random random, int x, int y, int z, int depth, int type)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, -1, -1, 0, 5, 5, 7, depth);
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new SmallHousePiece(type, random, box, depth) : null;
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
            this.fillWithSizedBlocks(world, box, 0, 0, 0, 4, 4, 6, true, random, BlockDefaults.defaultBlocks());
            this.placeRoomBlocks(world, random, box, this.houseBlock, 1, 1, 0);
            // placeRoomBlocks runs twice: with houseBlock for the wall at z = 0 and with
            // BlockSelector.OPENING for the wall at z = 6.
            this.placeRoomBlocks(world, random, box, BlockSelector.OPENING, 1, 1, 6);
            // There are four torch spots at y = 2, at x 1 and 3 next to the z = 1 and z = 5 walls,
            // each given chance 0.1.
            this.placeBlockWithChance(world, box, random, 0.1F, 1, 2, 1, Tile.torch.blockId, 0);
            this.placeBlockWithChance(world, box, random, 0.1F, 3, 2, 1, Tile.torch.blockId, 0);
            this.placeBlockWithChance(world, box, random, 0.1F, 1, 2, 5, Tile.torch.blockId, 0);
            this.placeBlockWithChance(world, box, random, 0.1F, 3, 2, 5, Tile.torch.blockId, 0);

            if (this.hasLeftExtension)
            {
                // Block id 0 clears x = 0, y 1..3, z 2..4; the right-extension branch below does
                // the same at x = 4.
                this.fillWithBlocks(world, box, 0, 1, 2, 0, 3, 4, 0, 0, false);
            }

            if (this.hasRightExtension)
            {
                this.fillWithBlocks(world, box, 4, 1, 2, 4, 3, 4, 0, 0, false);
            }

            return true;
        }
    }
}
