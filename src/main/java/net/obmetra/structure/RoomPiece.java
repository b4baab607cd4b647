package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.lannolor.feature.World;

/**
 * A small room piece with one side exit.
 * 
 */
public class RoomPiece extends Cottage {

    /**
     * Instantiates the room piece.
     * 
     * @param componentType
     *            The component type.
     * @param random
     *            The random seed.
     * @param bbPiece
     *            The piece's bounding box.
     * @param direction
     *            The piece's direction.
     */
    public RoomPiece(int componentType, Random random, BoundingBox bbPiece,
            int direction) {
        super(componentType, random, bbPiece, direction);
    }

    /**
     * The box of a room entered at x, y, z facing direction: 5 by 5 by 5, one step to the side and
     * down from the entrance. Null when it leaves the allowed area or overlaps a piece in list.
     */
    public static BoundingBox findBoundingBox(List list, Random random, int x, int y, int z, int direction) {
        BoundingBox box = BoundingBox.createRotated(x, y, z, -1, -1, 0, 5, 5, 5, direction);
        return isValidBox(box) && StructurePiece.findIntersecting(list, box) == null ? box : null;
    }

    @Override
    /**
     * Builds the queue of pieces.
     * 
     * @param componentStart
     *            The start of the pieces.
     * @param queue
     *            The queue of pieces.
     * @param random
     *            The random seed.
     */
    public void addComponentParts(StructurePiece componentStart, List queue, Random random) {
        // The queued neighbour must match the side opened in generate: x = 4 for directions 2 and
        // 3, x = 0 otherwise.
        if ((separators == 2) || (separators == 3)) {
            createFrontPiece((VillageStart) componentStart, queue, random, 1, 1);
        } else {
            createRightPiece((VillageStart) componentStart, queue, random, 1, 1);
        }
    }

    @Override
    /**
     * Builds the piece.
     * 
     * @param gen
     *            The generator.
     * @param random
     *            The random seed.
     * @param bbCurrentPiece
     *            The current bounding box of the piece.
     * @return True when the piece has been created.
     */
    public boolean generate(World gen, Random random,
            BoundingBox bbCurrentPiece) {
        // Nothing is placed when the box holds liquid.
        if (hasLiquidNearby(gen, bbCurrentPiece))
            return false;

        // Fills the 5 by 5 by 5 shell with the default selector.
        fillWithSizedBlocks(gen, bbCurrentPiece, 0, 0, 0, 4, 4, 4,
                true, random,
                BlockDefaults.defaultSelector());

        placeRoomBlocks(gen, random, bbCurrentPiece, woodType, 1, 1,
                0);

        // Opens a 3 by 3 side exit. It must stay on the same side as the piece queued in
        // addComponentParts.
        if ((separators == 2) || (separators == 3)) {
        fillWithBlocks(gen, bbCurrentPiece, 4, 1, 1, 4, 3, 3,
                    0, 0, false);
        } else {
        fillWithBlocks(gen, bbCurrentPiece, 0, 1, 1, 0, 3, 3,
                    0, 0, false);
        }

        return true;
    }
}
