/*
 * Base class for pieces built from a VillageStart. It gives them helpers that request the next
 * piece off the low or high side of their box through PieceFactory, and helpers that pick a
 * placement height.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.lannolor.feature.World;

abstract class VillagePiece extends StructurePiece {

	/** The side the piece opens to, which decides where its next piece branches off. */
	protected int separators;

	protected VillagePiece(int componentType) {
		super(componentType);
	}

	/**
	 * Orientations 0 and 2 place the new piece at minX - 1 facing 1, and 1 and 3 at minZ - 1
	 * facing 2. ry raises it and rz shifts it along the face, and any other orientation yields
	 * null.
	 */
	protected StructurePiece getNextComponentNN(VillageStart start, List list, Random random, int ry, int rz) {
		switch(orientation) {
		case 0:
			return PieceFactory.createPiece(start, list, random, boundingBox.minX - 1, boundingBox.minY + ry, boundingBox.minZ + rz, 1, getComponentType());
		case 1:
			return PieceFactory.createPiece(start, list, random, boundingBox.minX + rz, boundingBox.minY + ry, boundingBox.minZ - 1, 2, getComponentType());
		case 2:
			return PieceFactory.createPiece(start, list, random, boundingBox.minX - 1, boundingBox.minY + ry, boundingBox.minZ + rz, 1, getComponentType());
		case 3:
			return PieceFactory.createPiece(start, list, random, boundingBox.minX + rz, boundingBox.minY + ry, boundingBox.minZ - 1, 2, getComponentType());
		default:
			return null;
		}
	}
	
	/**
	 * Mirrors getNextComponentNN on the high side: maxX + 1 facing 3 for orientations 0 and 2, and
	 * maxZ + 1 facing 0 for 1 and 3.
	 */
	protected StructurePiece getNextComponentPP(VillageStart start, List list, Random random, int ry, int rx) {
		switch(orientation) {
		case 0:
			return PieceFactory.createPiece(start, list, random, boundingBox.maxX + 1, boundingBox.minY + ry, boundingBox.minZ + rx, 3, getComponentType());
		case 1:
			return PieceFactory.createPiece(start, list, random, boundingBox.minX + rx, boundingBox.minY + ry, boundingBox.maxZ + 1, 0, getComponentType());
		case 2:
			return PieceFactory.createPiece(start, list, random, boundingBox.maxX + 1, boundingBox.minY + ry, boundingBox.minZ + rx, 3, getComponentType());
		case 3:
			return PieceFactory.createPiece(start, list, random, boundingBox.minX + rx, boundingBox.minY + ry, boundingBox.maxZ + 1, 0, getComponentType());
		default:
			return null;
		}
	}

	// Mean surface height over this piece's footprint, counting only columns inside the given box
	protected int getAverageGroundLevel(World world, BoundingBox boundingBox) {
		int totalGround = 0;
		int totalBlocks = 0;
		
		for(int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
			for(int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
				// Only x and z decide the clip, since y 64 is a fixed probe. Heights below 63
				// count as 63, so a 3x3 footprint reading 60, 70 and seven 63s averages
				// (8*63+70)/9 = 63.
				if(boundingBox.contains(x, 64, z)) {
					totalGround += Math.max(world.getHeightValue(x, z), 63);
					++totalBlocks;
				}
			}
		}
		
		// Returns -1 when no footprint column lies in the box, and the integer division truncates.
		return totalBlocks == 0 ? -1 : totalGround / totalBlocks;
	}
	
	/**
	 * A null box counts as not above ground.
	 */
	protected static boolean isAboveGround(BoundingBox boundingBox) {
		return boundingBox != null && boundingBox.minY > 10;
	}
	
}
