/*
 * A randomly sized road piece that branches to neighbours on all four sides. addComponentParts
 * asks PieceFactory for pieces at random spots along each edge. For each piece created, it records
 * in branches the slab of its own box that touches that piece. generate then lays a floor, clears
 * headroom and opens those recorded slabs, so it depends on addComponentParts having filled
 * branches first.
 */
package net.obmetra.structure;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import net.lannolor.feature.World;
import net.brironor.block.Block;
import net.zaldetec.Tile;

public class VillageRoad extends StructurePiece {

	/**
	 * Boxes in world coordinates lying just inside this piece's edges, one per neighbour that was
	 * created.
	 */
	private LinkedList branches;

	public VillageRoad(int i, Random random, int x, int z) {
		super(i);
		branches = new LinkedList();
		// minY is fixed at 50. maxX and maxZ exceed their minimums by 7 to 12, and maxY falls
		// between 54 and 59.
		boundingBox = new BoundingBox(x, 50, z, x + 7 + random.nextInt(6), 54 + random.nextInt(6), z + 7 + random.nextInt(6));
	}

	@Override
	public void addComponentParts(StructurePiece villagestart, List list, Random random) {
		int k = getComponentType();
		// Bound for each neighbour's random height, which puts neighbours between minY+1 and
		// minY+i. It is clamped to 1 because nextInt rejects a non-positive bound.
		int i = boundingBox.getYSize() - 3 - 1;
		if (i <= 0) {
			i = 1;
		}
		// Pieces are attached at random offsets along each side; the opening into each one is remembered
		for (int j = 0; j < boundingBox.getXSize(); ) {
			j += random.nextInt(boundingBox.getXSize());
			if (j + 3 > boundingBox.getXSize()) {
				break;
			}
			StructurePiece component = PieceFactory.createNextPiece(villagestart, list, random, boundingBox.minX + j, boundingBox.minY + random.nextInt(i) + 1, boundingBox.minZ - 1, 2, k);
			if (component != null) {
				BoundingBox boundingbox = component.getBoundingBox();
				branches.add(new BoundingBox(boundingbox.minX, boundingbox.minY, boundingBox.minZ, boundingbox.maxX, boundingbox.maxY, boundingBox.minZ + 1));
			}
			j += 4;
		}

		for (int l = 0; l < boundingBox.getXSize(); ) {
			l += random.nextInt(boundingBox.getXSize());
			if (l + 3 > boundingBox.getXSize()) {
				break;
			}
			// The same walk along the +z side uses direction 0, and the recorded slab is the last
			// two z rows.
			StructurePiece component1 = PieceFactory.createNextPiece(villagestart, list, random, boundingBox.minX + l, boundingBox.minY + random.nextInt(i) + 1, boundingBox.maxZ + 1, 0, k);
			if (component1 != null) {
				BoundingBox boundingbox1 = component1.getBoundingBox();
				branches.add(new BoundingBox(boundingbox1.minX, boundingbox1.minY, boundingBox.maxZ - 1, boundingbox1.maxX, boundingbox1.maxY, boundingBox.maxZ));
			}
			l += 4;
		}

		for (int collectiveItem = 0; collectiveItem < boundingBox.getZSize(); ) {
			collectiveItem += random.nextInt(boundingBox.getZSize());
			if (collectiveItem + 3 > boundingBox.getZSize()) {
				break;
			}
			// The x sides use direction 1 at minX-1 and direction 3 at maxX+1, walking along z.
			StructurePiece component2 = PieceFactory.createNextPiece(villagestart, list, random, boundingBox.minX - 1, boundingBox.minY + random.nextInt(i) + 1, boundingBox.minZ + collectiveItem, 1, k);
			if (component2 != null) {
				BoundingBox boundingbox2 = component2.getBoundingBox();
				branches.add(new BoundingBox(boundingBox.minX, boundingbox2.minY, boundingbox2.minZ, boundingBox.minX + 1, boundingbox2.maxY, boundingbox2.maxZ));
			}
			collectiveItem += 4;
		}

		for (int i1 = 0; i1 < boundingBox.getZSize(); ) {
			i1 += random.nextInt(boundingBox.getZSize());
			if (i1 + 3 > boundingBox.getZSize()) {
				break;
			}
			StructurePiece component3 = PieceFactory.createNextPiece(villagestart, list, random, boundingBox.maxX + 1, boundingBox.minY + random.nextInt(i) + 1, boundingBox.minZ + i1, 3, k);
			if (component3 != null) {
				BoundingBox boundingbox3 = component3.getBoundingBox();
				branches.add(new BoundingBox(boundingBox.maxX - 1, boundingbox3.minY, boundingbox3.minZ, boundingBox.maxX, boundingbox3.maxY, boundingbox3.maxZ));
			}
			i1 += 4;
		}

	}

	@Override
	public boolean generate(World world, Random random, BoundingBox boundingbox) {
		if (hasLiquidNearby(world, boundingbox)) {
			return false;
		}
		fillWithBlocks(world, boundingbox, boundingBox.minX, boundingBox.minY, boundingBox.minZ, boundingBox.maxX, boundingBox.minY, boundingBox.maxZ, Tile.grass.blockID, 0, true);
		fillWithBlocks(world, boundingbox, boundingBox.minX, boundingBox.minY + 1, boundingBox.minZ, boundingBox.maxX, Math.min(boundingBox.minY + 3, boundingBox.maxY), boundingBox.maxZ, 0, 0, false);
		// Clear the openings into the attached pieces
		BoundingBox corner;
		// The update clause runs the fill after each next() call, so the top three layers of every
		// recorded branch slab are cleared.
		for (Iterator iterator = branches.iterator(); iterator.hasNext(); fillWithBlocks(world, boundingbox, corner.minX, corner.maxY - 2, corner.minZ, corner.maxX, corner.maxY, corner.maxZ, 0, 0, false)) {
			corner = (BoundingBox) iterator.next();
		}

		fillWithBlock(world, boundingbox, boundingBox.minX, boundingBox.minY + 4, boundingBox.minZ, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ, 0, false);
		return true;
	}

}
