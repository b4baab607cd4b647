/*
 * Builds a random tree of structure pieces: a caller asks for a child at a position and facing,
 * and a branch, stairs or room piece is chosen by a roll out of 100. Each new piece is appended to
 * the shared list and then grows its own children through addChildren, which can call back into
 * this factory. Growth stops at depth 10 or beyond 80 blocks on X or Z from the start piece's
 * bounding box. The class also holds a fixed table of spawn entries.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.zaldetec.Tile;
import net.brironor.item.Item;

public class StructurePieceFactory {

	/**
	 * One PistonMoveData per entry, each built from an item or tile id followed by four integer
	 * arguments.
	 */
	private static final PistonMoveData spawnEntries[] = {
		new PistonMoveData(Item.ironIngot.id, 0, 1, 5, 10), 
		new PistonMoveData(Item.goldIngot.id, 0, 1, 3, 5), 
		new PistonMoveData(Item.redstone.id, 0, 4, 9, 5), 
		new PistonMoveData(Item.dyePowder.id, 4, 4, 9, 5), 
		new PistonMoveData(Item.diamond.id, 0, 1, 2, 3), 
		new PistonMoveData(Item.coal.id, 0, 3, 8, 10), 
		new PistonMoveData(Item.bread.id, 0, 1, 3, 15), 
		new PistonMoveData(Item.ironPickaxe.id, 0, 1, 1, 1), 
		new PistonMoveData(Tile.rail.id, 0, 4, 8, 1), 
		new PistonMoveData(Item.melonSeeds.id, 0, 2, 4, 10)
	};

	private static StructurePiece createPiece(List list, Random random,
			int posX, int posY, int posZ, int facing, int depth) {
		// A roll of 80 to 99 (20%) picks a branch, 70 to 79 (10%) stairs, and 0 to 69 (70%) a
		// room.
		int id = random.nextInt(100);

		if (id >= 80) {
			BoundingBox bb = BranchPiece.createPiece(list, random, posX, posY, posZ, facing);

			// A null box means the chosen piece type does not fit here; no other type is tried, so
			// the method returns null.
			if (bb != null)
				return new BranchPiece(depth, random, bb, facing);

		} else if (id >= 70) {
			BoundingBox bb = StairsPiece.createPiece(list, random, posX, posY, posZ, facing);

			if (bb != null)
				return new StairsPiece(depth, random, bb, facing);

		} else {
			BoundingBox bb = RoomPiece.findBoundingBox(list, random, posX, posY, posZ,
					facing);

			if (bb != null)
				return new RoomPiece(depth, random, bb, facing);
		}

		return null;
	}

	private static StructurePiece createRecursive(StructurePiece start,
			List list, Random random, int posX, int posY, int posZ, int facing,
			int depth) {

		// A call with depth 10 can still create a piece at depth 11, but a call with depth 11
		// returns null at once.
		if (depth > 10)
			return null;

		// Only grow pieces within 80 blocks of the start piece
		if (Math.abs(posX - start.getBoundingBox().minX) <= 80
				&& Math.abs(posZ - start.getBoundingBox().minZ) <= 80) {
			// Only X and Z are limited, so height is not checked against the start piece.
			StructurePiece piece = createPiece(list, random, posX, posY, posZ, facing,
					depth + 1);

			if (piece != null) {
				// The piece joins the list before its addChildren runs, so later bounding-box
				// checks see it in the list.
				list.add(piece);
				piece.addChildren(start, list, random);
			}

			return piece;

		} else
			return null;

	}

	static StructurePiece createChild(StructurePiece parent, List list,
			Random random, int posX, int posY, int posZ, int facing, int depth) {

		return createRecursive(parent, list, random, posX, posY, posZ, facing, depth);
	}

	/** The same as createChild. */
	static StructurePiece createPiece(StructurePiece parent, List list,
			Random random, int posX, int posY, int posZ, int facing, int depth) {
		return createChild(parent, list, random, posX, posY, posZ, facing, depth);
	}

	/**
	 * Returns the shared static array itself, so callers must not change its elements.
	 */
	static PistonMoveData[] getSpawnEntries() {
		return spawnEntries;
	}
}
