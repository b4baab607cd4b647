/*
 * Builds a branching network of box pieces. buildComponent asks StructurePieceFactory for a
 * neighbour on three of the four sides, and tall pieces may add up to four more one level higher.
 * The static createPiece computes the box a new piece would occupy and returns null when that box
 * overlaps a piece already in the list. addComponentParts then fills a cross shape with block id 0
 * and raises pillar columns at the four inner corners.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.lannolor.feature.World;

public class BranchPiece extends StructurePiece {
	
	/**
	 * Side the piece extends toward, matching createPiece's offsets: 0 is +Z, 1 is -X, 2 is -Z, 3
	 * is +X.
	 */
	private final int direction;
	private final boolean tall;

	public BranchPiece(int componentType, Random random, BoundingBox boundingBox, int direction) {
		super(componentType);
		this.direction = direction;
		this.boundingBox = boundingBox;
		// Boxes from createPiece are either 3 or 7 blocks high, so only the extended variant
		// counts as tall.
		this.tall = boundingBox.getYSize() > 3;
	}
	
	@Override
	public void buildComponent(StructurePiece parent, List list, Random random) {
		int componentType = getComponentType();
		// Each case skips the side opposite direction (0 and 2, 1 and 3 are opposites); for
		// example, direction 0 spawns 0, 1 and 3 but not 2. Each start sits one block outside a
		// face and one block in from the min corner on the other axis.
		switch(direction) {
		case 0:
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ + 1, 0, componentType);
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, 1, componentType);
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, 3, componentType);
			break;
		case 1:
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ - 1, 2, componentType);
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ + 1, 0, componentType);
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, 1, componentType);
			break;
		case 2:
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ - 1, 2, componentType);
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, 1, componentType);
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, 3, componentType);
			break;
		case 3:
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ - 1, 2, componentType);
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ + 1, 0, componentType);
			StructurePieceFactory.createPiece(parent, list, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, 3, componentType);
			break;
		}
		
		// Upper exits start at minY + 4, just above the layer filled at minY + 3 in
		// addComponentParts. Each of the four sides, the back included, gets one with an
		// independent 50% chance.
		if(tall) {
			if(random.nextBoolean()) {
				StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX + 1, boundingBox.minY + 3 + 1, boundingBox.minZ - 1, 2, componentType);
			}
			
			if(random.nextBoolean()) {
				StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX - 1, boundingBox.minY + 3 + 1, boundingBox.minZ + 1, 1, componentType);
			}
			
			if(random.nextBoolean()) {
				StructurePieceFactory.createPiece(parent, list, random, boundingBox.maxX + 1, boundingBox.minY + 3 + 1, boundingBox.minZ + 1, 3, componentType);
			}
			
			if(random.nextBoolean()) {
				StructurePieceFactory.createPiece(parent, list, random, boundingBox.minX + 1, boundingBox.minY + 3 + 1, boundingBox.maxZ + 1, 0, componentType);
			}
		}
	}
	
	public static BoundingBox createPiece(List list, Random random, int minX, int minY, int minZ, int direction) {
		// Starts as a single column three blocks high, and one time in four it grows to seven.
		BoundingBox boundingBox = new BoundingBox(minX, minY, minZ, minX, minY + 2, minZ);
		
		if(random.nextInt(4) == 0) {
			boundingBox.maxY += 4;
		}
		
		// Widens the column to a 5x5 footprint that reaches four blocks ahead in the given
		// direction and spans one below to three above the start on the crossing axis; for
		// example, direction 0 at x=10, z=20 gives x 9..13 and z 20..24.
		switch(direction) {
		case 0:
			boundingBox.minX = minX - 1;
			boundingBox.maxX = minX + 3;
			boundingBox.maxZ = minZ + 4;
			break;
		case 1:
			boundingBox.minX = minX - 4;
			boundingBox.minZ = minZ - 1;
			boundingBox.maxZ = minZ + 3;
			break;
		case 2:
			boundingBox.minX = minX - 1;
			boundingBox.maxX = minX + 3;
			boundingBox.minZ = minZ - 4;
			break;
		case 3:
			boundingBox.maxX = minX + 4;
			boundingBox.minZ = minZ - 1;
			boundingBox.maxZ = minZ + 3;
			break;
		}
		
		// Any overlap with an existing piece in the list makes the result null, so callers must
		// handle null.
		return StructurePiece.findIntersecting(list, boundingBox) != null ? null : boundingBox;
	}

	@Override
	public boolean addComponentParts(World world, Random random, BoundingBox boundingBox) {
		if(hasLiquidNearby(world, boundingBox)) {
			return false;
		}
		
		if(tall) {
			// Each pair of overlapping boxes forms a cross that spares the four outer corner
			// columns; in a 7-high box these pairs cover minY..minY+2 and minY+4..minY+6.
			fillWithBlocks(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ, this.boundingBox.maxX - 1, this.boundingBox.minY + 3 - 1, this.boundingBox.maxZ, 0, 0, false);
			fillWithBlocks(world, boundingBox, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.maxX, this.boundingBox.minY + 3 - 1, this.boundingBox.maxZ - 1, 0, 0, false);
			fillWithBlocks(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.maxY - 2, this.boundingBox.minZ, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.maxZ, 0, 0, false);
			fillWithBlocks(world, boundingBox, this.boundingBox.minX, this.boundingBox.maxY - 2, this.boundingBox.minZ + 1, this.boundingBox.maxX, this.boundingBox.maxY, this.boundingBox.maxZ - 1, 0, 0, false);
			// The middle layer is filled only over the inner area, 3x3 for a 5x5 footprint, which
			// leaves a rim.
			fillWithBlocks(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.minY + 3, this.boundingBox.minZ + 1, this.boundingBox.maxX - 1, this.boundingBox.minY + 3, this.boundingBox.maxZ - 1, 0, 0, false);
		} else {
			fillWithBlocks(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.maxZ, 0, 0, false);
			fillWithBlocks(world, boundingBox, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.maxX, this.boundingBox.maxY, this.boundingBox.maxZ - 1, 0, 0, false);
		}
		
		// The pillars run the full height one block in from each edge and overwrite the cells the
		// fills above set there.
		fillWithBlocks(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.minX + 1, this.boundingBox.maxY, this.boundingBox.minZ + 1, Tile.pillar.blockID, 0, false);
		fillWithBlocks(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ - 1, this.boundingBox.minX + 1, this.boundingBox.maxY, this.boundingBox.maxZ - 1, Tile.pillar.blockID, 0, false);
		fillWithBlocks(world, boundingBox, this.boundingBox.maxX - 1, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.minZ + 1, Tile.pillar.blockID, 0, false);
		fillWithBlocks(world, boundingBox, this.boundingBox.maxX - 1, this.boundingBox.minY, this.boundingBox.maxZ - 1, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.maxZ - 1, Tile.pillar.blockID, 0, false);
		
		return true;
	}

}
