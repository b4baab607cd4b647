/*
 * Places the constructor's block in a rock pocket. It needs Tile.caveRock directly above and an
 * air or caveRock cell itself, then exactly four caveRock and one air among its four sides and the
 * cell below. On success it sets the block raw and runs the tile's updateTick once with
 * world.immediateUpdates on. It returns false only when the first two checks fail, and true
 * otherwise, placed or not.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class SingleBlockFeature extends Feature {

	private int blockId;

	public SingleBlockFeature(int blockId) {
		this.blockId = blockId;
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
	      if (world.getBlockId(x, y + 1, z) != Tile.caveRock.id) {
	          return false;
	       } else if (world.getBlockId(x, y, z) != 0 && world.getBlockId(x, y, z) != Tile.caveRock.id) {
	          return false;
	       } else {
	          int i = 0;
	          if (world.getBlockId(x - 1, y, z) == Tile.caveRock.id) ++i;
	          if (world.getBlockId(x + 1, y, z) == Tile.caveRock.id) ++i;
	          if (world.getBlockId(x, y, z - 1) == Tile.caveRock.id) ++i;
	          if (world.getBlockId(x, y, z + 1) == Tile.caveRock.id) ++i;
	          if (world.getBlockId(x, y - 1, z) == Tile.caveRock.id) ++i;

	          int j = 0;
	          if (world.isAirBlock(x - 1, y, z)) ++j;
	          if (world.isAirBlock(x + 1, y, z)) ++j;
	          if (world.isAirBlock(x, y, z - 1)) ++j;
	          if (world.isAirBlock(x, y, z + 1)) ++j;
	          if (world.isAirBlock(x, y - 1, z)) ++j;

	          // i counts caveRock and j air over the same five cells, so i == 4 and j == 1 means
	          // four rock faces and one open one.
	          if (i == 4 && j == 1) {
	             world.setBlockRaw(x, y, z, blockId);
	             world.immediateUpdates = true;
	             Tile.tileTable[blockId].updateTick(world, x, y, z, random);
	             world.immediateUpdates = false;
	          }

	          return true;
	       }
	}

}
