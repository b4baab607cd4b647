/*
 * Acts as a BlockFluid that, when a neighbour changes, swaps itself for the block id one below,
 * keeping the same metadata, and schedules a tick for that id. Only with FIRE_FLAT_ONE material
 * does it tick randomly and grow Tile.spreadBlock upward.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class BlockMushroomSpread extends BlockFluid
{
	protected BlockMushroomSpread(int id, Modifier mat)
	{
		super(id, mat);
		setTickRandomly(false);
		if (mat == Modifier.FIRE_FLAT_ONE)
		{
			setTickRandomly(true);
		}
	}

	@Override
	public void onNeighborChange(World world, int x, int y, int z, int l)
	{
		super.onNeighborChange(world, x, y, z, l);
		if (world.getBlockId(x, y, z) == blockId)
		{
			notifyAdjacent(world, x, y, z);
		}
	}

	private void notifyAdjacent(World world, int i, int j, int k)
	{
		int l = world.getBlockMetadata(i, j, k);
		// The flag is raised only around the swap, dirty marking and scheduling, and is reset
		// straight afterwards.
		world.suppressNotify = true;
		world.setBlockAndMetadata(i, j, k, blockId - 1, l);
		world.markBlocksDirty(i, j, k, i, j, k);
		world.scheduleBlockUpdate(i, j, k, blockId - 1, tickRate());
		world.suppressNotify = false;
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random)
	{
		if (material != Modifier.FIRE_FLAT_ONE)
		{
			return;
		}
		else
		{
			// Takes 0 to 2 steps, each one block up and -1 to 1 on x and z. The first air cell
			// with a pinned block on any of its six sides gets Tile.spreadBlock. A block whose
			// material is default ends the climb, and any other block lets it go on.
			int i = random.nextInt(3);
			for (int j = 0; j < i; j++)
			{
				x += (random.nextInt(3) - 1);
				y++;
				z += (random.nextInt(3) - 1);
				int blockId = world.getBlockId(x, y, z);
				if (blockId == 0)
				{
					if (isSolidAt(world, x - 1, y, z) || isSolidAt(world, x + 1, y, z) || isSolidAt(world, x, y, z - 1) || isSolidAt(world, x, y, z + 1) || isSolidAt(world, x, y - 1, z) || isSolidAt(world, x, y + 1, z))
					{
						world.setBlock(x, y, z, Tile.spreadBlock.blockId);
						return;
					}
				}
				else if (Tile.tileTable[blockId].material.isDefault())
				{
					return;
				}
			}

			return;
		}
	}

	private boolean isSolidAt(World world, int x, int y, int z)
	{
		return world.getTileBehavior(x, y, z).isPinned();
	}
}
