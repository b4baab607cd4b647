/*
 * Scatters cluster blocks around a point in ten random tries. Each try places Tile.clusterBlock
 * where the spot is air and the block allows placement, and the method returns true whatever
 * happens.
 */
package net.obmetra.structure;

import java.util.Random;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.lannolor.feature.Feature;
import net.lannolor.feature.World;

public class WorldGenClusters extends Feature
{

	@Override
	public boolean generate(World world, Random rand, int x, int y, int z)
	{
		for (int i = 0; i < 10; i++)
		{
			// The difference of two draws ranges from -7 to 7 (-3 to 3 for y), with values near
			// the centre more likely.
			int x1 = x + rand.nextInt(8) - rand.nextInt(8);
			int y1 = y + rand.nextInt(4) - rand.nextInt(4);
			int z1 = z + rand.nextInt(8) - rand.nextInt(8);

			if (world.isAirBlock(x1, y1, z1) && Tile.clusterBlock.canPlaceBlockAt(world, x1, y1, z1))
			{
				world.setBlock(x1, y1, z1, Tile.clusterBlock.blockId);
			}
		}

		return true;
	}

}
