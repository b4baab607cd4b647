/*
 * Lays out a field on the terrain. createPiece accepts the rotated box of sizes 7, 4 and 9 only
 * when it is above ground and free of other pieces. On its first call, addComponentParts moves the
 * box onto the average ground height, then clears the space and lays soil, a rim, water and crops
 * before filling the ground under it with dirt. averageGroundLevel keeps the height, so the move
 * happens only once.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.lannolor.feature.World;
import net.lannonia.for_.MathHelper;

/**
 * A village field: two double rows of crops on tilled soil either side of a water channel, inside
 * a wooden rim.
 */
public class VillageFieldPiece extends VillagePiece {

	private int averageGroundLevel = -1;

	public VillageFieldPiece(int componentType, Random random, BoundingBox boundingBox, int orientation) {
		super(componentType);
		this.orientation = orientation;
		this.boundingBox = boundingBox;
	}

	@Override
	public void buildComponent(StructurePiece parent, List list, Random random) {
	}
	
	public static VillageFieldPiece createPiece(List list, Random random, int minX, int minY, int minZ, int orientation, int componentType) {
		BoundingBox boundingBox = BoundingBox.createRotated(minX, minY, minZ, 0, 0, 0, 7, 4, 9, orientation);
		if(isAboveGround(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null) {
			return new VillageFieldPiece(componentType, random, boundingBox, orientation);
		} else {
			return null;
		}
	}
	
	@Override
	public boolean addComponentParts(World world, Random random, BoundingBox boundingBox) {
		if(averageGroundLevel < 0) {
			averageGroundLevel = getAverageGroundLevel(world, boundingBox);
			// With no height found, nothing is placed and the value stays negative, so a later
			// call tries again.
			if(averageGroundLevel < 0) {
				return true;
			}
			// The shift is ground - maxY + 3, which puts minY of the 4-row box at the ground: maxY
			// 70 and ground 64 give -3, so minY goes from 67 to 64.
			this.boundingBox.offset(0, averageGroundLevel - this.boundingBox.maxY + 4 - 1, 0);
		}
		
		fillWithBlocks(world, boundingBox, 0, 1, 0, 6, 4, 8, 0, 0, false);
		fillWithBlocks(world, boundingBox, 1, 0, 1, 2, 0, 7, Tile.farmland.blockID, Tile.farmland.blockID, false);
		fillWithBlocks(world, boundingBox, 4, 0, 1, 5, 0, 7, Tile.farmland.blockID, Tile.farmland.blockID, false);
		fillWithBlocks(world, boundingBox, 0, 0, 0, 0, 0, 8, Tile.wood.blockID, Tile.wood.blockID, false);
		fillWithBlocks(world, boundingBox, 6, 0, 0, 6, 0, 8, Tile.wood.blockID, Tile.wood.blockID, false);
		fillWithBlocks(world, boundingBox, 1, 0, 0, 5, 0, 0, Tile.wood.blockID, Tile.wood.blockID, false);
		fillWithBlocks(world, boundingBox, 1, 0, 8, 5, 0, 8, Tile.wood.blockID, Tile.wood.blockID, false);
		fillWithBlocks(world, boundingBox, 3, 0, 1, 3, 0, 7, Tile.water.blockID, Tile.water.blockID, false);

		// Crops with a random growth stage
		for(int z = 1; z <= 7; ++z) {
			// Each crop's metadata is drawn separately from MathHelper.randomRange with bounds 2
			// and 7, for the four farmland rows at x 1, 2, 4 and 5.
			placeBlock(world, Tile.crops.blockID, MathHelper.randomRange(random, 2, 7), 1, 1, z, boundingBox);
			placeBlock(world, Tile.crops.blockID, MathHelper.randomRange(random, 2, 7), 2, 1, z, boundingBox);
			placeBlock(world, Tile.crops.blockID, MathHelper.randomRange(random, 2, 7), 4, 1, z, boundingBox);
			placeBlock(world, Tile.crops.blockID, MathHelper.randomRange(random, 2, 7), 5, 1, z, boundingBox);
		}
		
		// Clear space above and fill the ground below
		for(int z = 0; z < 9; ++z) {
			for(int x = 0; x < 7; ++x) {
				// Columns start at y 4, just above the box's top row, and at y -1, under the soil,
				// across the whole footprint.
				fillColumnUp(world, x, 4, z, boundingBox);
				fillColumnDown(world, Tile.dirt.blockID, 0, x, -1, z, boundingBox);
			}
		}
		
		return true;
	}

}
