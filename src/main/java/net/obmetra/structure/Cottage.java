/*
 * A piece whose bounds are fixed at a 5x5x5 rotated cube. It builds a room from a wood selector
 * picked at random and leaves one wall open. The orientation value given to the constructor
 * decides which side generate opens and which neighbour addComponentParts requests.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.lannolor.feature.World;
import net.lannonia.for_.BlockSelector;

public class Cottage extends TunnelPiece {
    protected final BlockSelector woodType;

    public Cottage(int i, Random random, BoundingBox boundingbox, int k) {
        super(i);
        separators = k;
        woodType = randomOrientation(random);
        boundingBox = boundingbox;
    }

    @Override
    public void addComponentParts(StructurePiece villagestart, List list, Random random) {
        if (separators == 2 || separators == 3) {
            createRightPiece((VillageStart) villagestart, list, random, 1, 1);
        } else {
            createFrontPiece((VillageStart) villagestart, list, random, 1, 1);
        }
    }

    /**
     * Returns null when the rotated box is invalid or overlaps any piece already in the list. The
     * orientation l is stored as separators.
     */
    public static Cottage createPiece(List list, Random random, int i, int j, int k, int l, int i1) {
        BoundingBox boundingbox = BoundingBox.createRotated(i, j, k, -1, -1, 0, 5, 5, 5, l);
        if ( !isValidBox(boundingbox) ) return null;
        if (StructurePiece.findIntersecting(list, boundingbox) != null) {
            return null;
        } else {
            return new Cottage(i1, random, boundingbox, l);
        }
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox boundingbox) {
		if ( hasLiquidNearby(world, boundingbox) ) return false;
		fillWithSizedBlocks(world, boundingbox, 0, 0, 0, 4, 4, 4, true, random, BlockDefaults.defaultSelector());

		placeRoomBlocks(world, random, boundingbox, woodType, 1, 1, 0);
        // Orientations 2 and 3 open the x=0 wall; any other value opens the x=4 wall. The opening
        // is a 1x3x3 patch at y and z 1 to 3, filled with block 0.
        if ( separators == 2 || separators == 3 )
        	fillWithBlocks(world, boundingbox, 0, 1, 1, 0, 3, 3, 0, 0, false);
        else
        	fillWithBlocks(world, boundingbox, 4, 1, 1, 4, 3, 3, 0, 0, false);
        return true;
    }
}
