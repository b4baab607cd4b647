package net.lannolor.feature;

import java.util.Random;

import net.brironor.block.Block;

/**
 * Small tree: a trunk 5..7 tall under a four-layer leaf crown.
 */
public class TreeFeature extends Feature {
	public TreeFeature(boolean shouldPlaceBlock) {
		super(shouldPlaceBlock);
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
		int treeHeight = random.nextInt(3) + 5;
		boolean valid = true;

		// The trunk plus two layers above it must fit inside the world.
		if (y < 1 || y + treeHeight + 1 > world.height) return false;

		// Clearance scan: radius 0 at the base, 1 up the trunk, and 2 for the top three layers.
		// Only air or leaves may be there.
		for (int y1 = y; y1 <= y + 1 + treeHeight; y1++) {
			int radius = 1;
			if (y1 == y) radius = 0;
			if (y1 >= y + 1 + treeHeight - 2) radius = 2;

			for (int x1 = x - radius; x1 <= x + radius && valid; x1++) {
				for (int z1 = z - radius; z1 <= z + radius && valid; z1++) {
					int id;

					if (y1 >= 0 && y1 < world.height) {
						id = world.getBlockId(x1, y1, z1);

						if (id != 0 && id != Block.leaves.id) valid = false;
					} else valid = false;
				}
			}
		}

		if (!valid) return false;

		int id = world.getBlockId(x, y - 1, z);
		if ((id != Block.grass.id && id != Block.dirt.id) || y >= world.height - treeHeight - 1) return false;

		// The soil under the trunk becomes dirt, even when it was grass.
		world.setBlock(x, y - 1, z, Block.dirt.id);

		for (int y1 = y - 3 + treeHeight; y1 <= y + treeHeight; y1++) {
			int yOff = y1 - (y + treeHeight);
			// Integer division truncates toward zero, so yOff -3, -2, -1, 0 gives radius 2, 2, 1,
			// 1.
			int radius = 1 - yOff / 2;

			for (int x1 = x - radius; x1 <= x + radius; x1++) {
				int xOff = x1 - x;

				for (int z1 = z - radius; z1 <= z + radius; z1++) {
					int zOff = z1 - z;

					if (Math.abs(xOff) == radius && Math.abs(zOff) == radius) {
						// Corners are dropped at random, and always on the top layer.
						if (random.nextInt(2) == 0 || yOff == 0) continue;
					}

					if (Block.opaqueArray[world.getBlockId(x1, y1, z1)]) continue;
					placeBlock(world, x1, y1, z1, Block.leaves.id, 2);
				}
			}
		}

		for (int y1 = 0; y1 < treeHeight; y1++) {
			id = world.getBlockId(x, y + y1, z);

			// The trunk replaces only air or leaves, so it cuts through the crown.
			if (id != 0 && id != Block.leaves.id) continue;
			placeBlock(world, x, y + y1, z, Block.log.id, 2);
		}

		return true;
	}

}
