/*
 * Switches between a powered and an unpowered form by replacing the block. Gaining power swaps in
 * Tile.poweredBlock at once. Losing power only schedules a tick 4 later, and updateTick swaps in
 * Tile.unpoweredBlock if power is still off then.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class BlockRedstoneSwitch extends Tile
{
	private final boolean powered;

	public BlockRedstoneSwitch(int id, boolean isPowered)
	{
		super(id, 211, Modifier.NONE_PLAIN);
		powered = isPowered;
		// The powered form gives full light and has its light opacity raised by one.
		if (isPowered)
		{
			setLightLevel(1.0F);
			lightOpacity++;
		}

	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z)
	{
		if (world.isRemote)
		{
			return;
		}
		else
		{
			// Same check as onNeighborChange, so a block placed in a state that no longer matches
			// its power corrects itself.
			if (powered && !world.isBlockPowered(x, y, z))
			{
				world.scheduleBlockUpdate(x, y, z, blockId, 4);
			}
			else if (!powered && world.isBlockPowered(x, y, z))
			{
				world.setBlock(x, y, z, Tile.poweredBlock.blockId);
			}
			return;
		}
	}

	@Override
	public void onNeighborChange(World world, int x, int y, int z, int l)
	{
		if (world.isRemote)
		{
			return;
		}
		else
		{
			if (powered && !world.isBlockPowered(x, y, z))
			{
				world.scheduleBlockUpdate(x, y, z, blockId, 4);
			}
			else if (!powered && world.isBlockPowered(x, y, z))
			{
				world.setBlock(x, y, z, Tile.poweredBlock.blockId);
			}
			return;
		}
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random rand)
	{
		if (!world.isRemote && powered && !world.isBlockPowered(x, y, z))
		{
			world.setBlock(x, y, z, Tile.unpoweredBlock.blockId);
		}
	}

	/**
	 * Returns the unpowered block's id whichever form was broken.
	 */
	public int getItemDropped(int i, Random random, int j)
	{
		return Tile.unpoweredBlock.blockId;
	}
}
