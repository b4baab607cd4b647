/*
 * Builds a rectangular library room as a structure piece in one of two heights. createPiece first
 * tries a rotated box with size arguments 14, 11, 15, falls back to 14, 6, 15 when that is invalid
 * or overlaps a queued piece, and returns null if both fail. The constructor records whether the
 * chosen box is taller than 6. generate reads that flag to decide whether to add the upper
 * gallery, ladder, fence-and-torch cluster and second chest on top of the ground-floor shell,
 * shelves, cobwebs and first chest.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.brironor.item.Item;
import net.lannolor.feature.World;
import net.lannonia.for_.BlockSelector;

/**
 * Library piece.
 * 
 */
public class Library extends AbstractTemplatePiece {

    /**
     * The loot for the library chests.
     */
    private static final PistonMoveData[] chestLoot = {
            new PistonMoveData(Item.book.id,
                    0, 1, 3, 20),
            new PistonMoveData(Item.paper.id,
                    0, 2, 7, 20),
            new PistonMoveData(
                    Item.emptyMap.id, 0, 1, 1, 1),
            new PistonMoveData(Item.compass.id,
                    0, 1, 1, 1) };

    /**
     * The material scheme to use for this library
     */
    protected final BlockSelector blockPalette;

    /**
     * Whether or not this library is unusually tall
     */
    private final boolean isTall;

    /**
     * Instantiates the components of the library as well as the block
     * materials.
     * 
     * @param componentType
     * @param random
     * @param boundingBox
     * @param direction
     */
    public Library(int componentType, Random random, BoundingBox boundingBox,
            int direction) {
        super(componentType);

        this.direction = direction;
        // The palette is drawn from random once here and kept in a final field, so every later
        // generate call passes the same selector to placeRoomBlocks.
        this.blockPalette = randomOrientation(random);
        this.boundingBox = boundingBox;
        // Tall only when the box's Y size exceeds 6; generate gates all of its upper-level work on
        // this flag.
        this.isTall = (boundingBox.getYSize() > 6);
    }

    /**
     * Component list builder.
     * 
     * @param componentStart
     *            The start of the component list.
     * @param queue
     *            The component queue.
     * @param random
     *            Random seed used in generation.
     */
    @Override
    public void addComponentParts(StructurePiece componentStart, List queue, Random random) {
    }

    /**
     * Structure component creator.
     * 
     * @param queue
     *            The queue of pieces to check against.
     * @param random
     *            The random seed.
     * @param xBounding
     *            the current x of structure.
     * @param yBounding
     *            the current y of structure.
     * @param zBounding
     *            the current z of structure.
     * @param direction
     *            the current direction of the structure.
     * @param componentType
     *            the current type of the component added.
     * @return the new library, or null if it does not fit.
     */
    public static Library createPiece(List queue, Random random, int xBounding,
            int yBounding, int zBounding, int direction, int componentType) {
        // The first attempt uses offsets -4, -1, 0 from the given position, rotated by direction,
        // with 11 as the middle size argument.
        BoundingBox bounds = BoundingBox.createRotated(
                xBounding, yBounding, zBounding, -4, -1,
                0, 14, 11, 15, direction);

        // A box that fails isValidBox or overlaps any piece already in queue is rejected, and the
        // same origin is retried with 6 in place of 11.
        if ((!isValidBox(bounds))
                || (StructurePiece.findIntersecting(queue, bounds) != null)) {
		    bounds = BoundingBox.createRotated(
		            xBounding, yBounding, zBounding, -4, -1,
		            0, 14, 6, 15, direction);

            if ((!isValidBox(bounds))
                    || (StructurePiece.findIntersecting(queue, bounds) != null)) {
                // When both sizes are rejected, null tells the caller that no library fits here.
                return null;
            }
        }
        // The box passed on is whichever attempt succeeded, so the constructor's isTall reflects
        // it.
        return new Library(componentType, random, bounds, direction);
    }

    /**
     * Builds the structure.
     * 
     * @param gen
     *            The generator.
     * @param random
     *            The random seed.
     * @param bbCurrentPiece
     *            The current bounding box of the piece.
     * @return True when the piece has been created.
     */
    @Override
    public boolean generate(World gen, Random random,
            BoundingBox bbCurrentPiece) {
        // Returning before any placement means a rejected build leaves this piece's area untouched
        // by this method.
        if (hasLiquidNearby(gen, bbCurrentPiece))
            return false;

        // The shell height follows isTall: 11 layers for a tall room, else 6, so the fill below
        // spans y 0 to height - 1.
        int height = 11;
        if (!isTall) {
            height = 6;
        }
        fillWithSizedBlocks(gen, bbCurrentPiece, 0, 0, 0, 13, height - 1,
                14, true, random,
                BlockDefaults.defaultSelector());

        placeRoomBlocks(gen, random, bbCurrentPiece, blockPalette, 4,
                1, 0);

        // Cobwebs are scattered with chance 0.07 inside x 2-11, y 1-4, z 1-13, before the shelves
        // and pillars are placed.
        fillWithChance(gen, bbCurrentPiece, random, 0.07F, 2, 1, 1,
                11, 4, 13, Tile.cobweb.blockId,
                Tile.cobweb.blockId, false);

        // The loop variable is passed as the z coordinate along the two side walls at x = 1 and x
        // = 12.
        for (int x = 1; x <= 13; x++) {
            // At z = 1, 5, 9 and 13, where (z - 1) % 4 == 0, the walls get plank pillars with a
            // torch beside each; the other nine z values get bookshelf columns.
            if ((x - 1) % 4 == 0) {
                fillWithBlocks(gen, bbCurrentPiece, 1, 1, x, 1, 4, x,
                        Tile.planks.blockId, Tile.planks.blockId, false);

                fillWithBlocks(gen, bbCurrentPiece, 12, 1, x, 12, 4, x,
                        Tile.planks.blockId, Tile.planks.blockId, false);
                // The torches sit one block inside each pillar, at x 2 and x 11, y 3.
                placeBlock(gen, Tile.torch.blockId,
                        0, 2, 3, x, bbCurrentPiece);
                placeBlock(gen, Tile.torch.blockId,
                        0, 11, 3, x, bbCurrentPiece);
                // Tall rooms repeat each pillar from y 6 to 9, above the gallery floor laid at y
                // 5.
                if (isTall) {
                    fillWithBlocks(gen, bbCurrentPiece, 1, 6, x, 1, 9,
                            x, Tile.planks.blockId,
                            Tile.planks.blockId, false);
                    fillWithBlocks(gen, bbCurrentPiece, 12, 6, x, 12, 9, x,
                            Tile.planks.blockId,
                            Tile.planks.blockId, false);
                }
            } else {
                fillWithBlocks(gen, bbCurrentPiece, 1, 1, x, 1, 4, x,
                        Tile.bookshelf.blockId, Tile.bookshelf.blockId, false);
                fillWithBlocks(gen, bbCurrentPiece, 12, 1, x, 12, 4, x,
                        Tile.bookshelf.blockId, Tile.bookshelf.blockId, false);
                if (isTall) {
                    fillWithBlocks(gen, bbCurrentPiece, 1, 6, x, 1, 9,
                            x, Tile.bookshelf.blockId,
                            Tile.bookshelf.blockId, false);
                    fillWithBlocks(gen, bbCurrentPiece, 12, 6, x, 12, 9, x,
                            Tile.bookshelf.blockId,
                            Tile.bookshelf.blockId, false);
                }
            }
        }
        // Freestanding shelf rows run at z = 3, 5, 7, 9 and 11, each split into two-wide blocks at
        // x 3-4, 6-7 and 9-10, which leaves aisles at x 5 and x 8.
        for (int z = 3; z < 12; z += 2) {
            fillWithBlocks(gen, bbCurrentPiece, 3, 1, z, 4, 3, z,
                    Tile.bookshelf.blockId, Tile.bookshelf.blockId, false);
            fillWithBlocks(gen, bbCurrentPiece, 6, 1, z, 7, 3, z,
                    Tile.bookshelf.blockId, Tile.bookshelf.blockId, false);
            fillWithBlocks(gen, bbCurrentPiece, 9, 1, z, 10, 3, z,
                    Tile.bookshelf.blockId, Tile.bookshelf.blockId, false);
        }
        if (isTall) {
            // The upper floor at y 5 has two full-depth strips along the side walls plus cross
            // strips at z 1-2 and z 12-13, leaving the middle open.
            fillWithBlocks(gen, bbCurrentPiece, 1, 5, 1, 3, 5, 13,
                    Tile.planks.blockId, Tile.planks.blockId, false);
            fillWithBlocks(gen, bbCurrentPiece, 10, 5, 1, 12, 5, 13,
                    Tile.planks.blockId, Tile.planks.blockId, false);
            fillWithBlocks(gen, bbCurrentPiece, 4, 5, 1, 9, 5, 2,
                    Tile.planks.blockId, Tile.planks.blockId, false);
            fillWithBlocks(gen, bbCurrentPiece, 4, 5, 12, 9, 5, 13,
                    Tile.planks.blockId, Tile.planks.blockId, false);

            // Three extra planks at (9,5,11), (8,5,11) and (9,5,10) extend the floor into the open
            // middle near its corner at x 9, z 11.
            placeBlock(gen, Tile.planks.blockId, 0, 9, 5,
                    11, bbCurrentPiece);
            placeBlock(gen, Tile.planks.blockId, 0, 8, 5,
                    11, bbCurrentPiece);
            placeBlock(gen, Tile.planks.blockId, 0, 9, 5,
                    10, bbCurrentPiece);

            // The fence railing at y 6 follows the inner edge of the floor; the x = 10 run stops
            // at z 10 and the z = 12 run at x 8, and the three single fences below close the edge
            // around the extra planks.
            fillWithBlocks(gen, bbCurrentPiece, 3, 6, 2, 3, 6, 12,
                    Tile.fence.blockId,
                    Tile.fence.blockId, false);
            fillWithBlocks(gen, bbCurrentPiece, 10, 6, 2, 10, 6, 10,
                    Tile.fence.blockId,
                    Tile.fence.blockId, false);
            fillWithBlocks(gen, bbCurrentPiece, 4, 6, 2, 9, 6, 2,
                    Tile.fence.blockId, Tile.fence.blockId, false);
            fillWithBlocks(gen, bbCurrentPiece, 4, 6, 12, 8, 6, 12,
                    Tile.fence.blockId, Tile.fence.blockId, false);

            placeBlock(gen, Tile.fence.blockId, 0, 9, 6,
                    11, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0, 8, 6,
                    11, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0, 9, 6,
                    10, bbCurrentPiece);

            // One metadata value, computed from getRotatedMetadata with 3, is reused for all seven
            // ladder blocks.
            int ladderOrientation = getRotatedMetadata(Tile.ladder.blockId, 3);

            // The ladder climbs at x 10, z 13 from y 1 to y 7, past the floor at y 5 up to railing
            // level.
            placeBlock(gen, Tile.ladder.blockId,
                    ladderOrientation, 10, 1, 13, bbCurrentPiece);
            placeBlock(gen, Tile.ladder.blockId,
                    ladderOrientation, 10, 2, 13, bbCurrentPiece);
            placeBlock(gen, Tile.ladder.blockId,
                    ladderOrientation, 10, 3, 13, bbCurrentPiece);
            placeBlock(gen, Tile.ladder.blockId,
                    ladderOrientation, 10, 4, 13, bbCurrentPiece);
            placeBlock(gen, Tile.ladder.blockId,
                    ladderOrientation, 10, 5, 13, bbCurrentPiece);
            placeBlock(gen, Tile.ladder.blockId,
                    ladderOrientation, 10, 6, 13, bbCurrentPiece);
            placeBlock(gen, Tile.ladder.blockId,
                    ladderOrientation, 10, 7, 13, bbCurrentPiece);

            // Both values are fixed at 7 and serve as the x and z centre of the cluster below, so
            // for example the first fence lands at (6, 9, 7).
            int randHeight1 = 7;
            int randHeight2 = 7;

            // Fence posts at x 6 and x 7 run from y 9 down to y 7, then the y 7 cross extends to x
            // 5 and x 8.
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1 - 1, 9, randHeight2, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1, 9, randHeight2, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1 - 1, 8, randHeight2, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1, 8, randHeight2, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1 - 1, 7, randHeight2, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1, 7, randHeight2, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1 - 2, 7, randHeight2, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1 + 1, 7, randHeight2, bbCurrentPiece);

            // At y 7, arms reach out to z 6 and z 8 under both posts.
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1 - 1, 7, randHeight2 - 1, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1 - 1, 7, randHeight2 + 1, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1, 7, randHeight2 - 1, bbCurrentPiece);
            placeBlock(gen, Tile.fence.blockId, 0,
                    randHeight1, 7, randHeight2 + 1, bbCurrentPiece);

            // A torch stands at y 8 on each of the six arm-end fences.
            placeBlock(gen, Tile.torch.blockId, 0,
                    randHeight1 - 2, 8, randHeight2, bbCurrentPiece);
            placeBlock(gen, Tile.torch.blockId, 0,
                    randHeight1 + 1, 8, randHeight2, bbCurrentPiece);
            placeBlock(gen, Tile.torch.blockId, 0,
                    randHeight1 - 1, 8, randHeight2 - 1, bbCurrentPiece);
            placeBlock(gen, Tile.torch.blockId, 0,
                    randHeight1 - 1, 8, randHeight2 + 1, bbCurrentPiece);

            placeBlock(gen, Tile.torch.blockId, 0,
                    randHeight1, 8, randHeight2 - 1, bbCurrentPiece);
            placeBlock(gen, Tile.torch.blockId, 0,
                    randHeight1, 8, randHeight2 + 1, bbCurrentPiece);
        }

        // Every room gets the ground-floor chest at (3, 3, 5); 1 + nextInt(4) gives a count of 1
        // to 4.
        generateChest(gen, bbCurrentPiece, random, 3, 3, 5,
                chestLoot, 1 + random.nextInt(4));
        if (isTall) {
            // Id 0 is written at (12, 9, 1), just above the upper chest at (12, 8, 1), and this
            // happens before that chest is placed.
            placeBlock(gen, 0, 0, 12, 9, 1, bbCurrentPiece);

            generateChest(gen, bbCurrentPiece, random, 12, 8,
                    1, chestLoot, 1 + random.nextInt(4));
        }

        return true;
    }
}
