/*
 * A cane plant that grows upward in a column on random ticks. It needs grass, dirt or more cane
 * below and no active material beside it, drops as an item when that stops holding, and deals 1
 * contact damage to touching entities.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.brironor.util.AxisAlignedBB;

public class SugarCaneBlock extends Tile
{
	protected SugarCaneBlock(int par1, int par2)
	{
		super(par1, par2, Modifier.PLANT_PASSIVE_ONE);
		setTickRandomly(true);
	}

	@Override
	public void updateTick(World world, int i, int j, int k, Random random)
	{
		// Only the topmost cane, with empty space above it, grows.
		if(world.isEmpty(i, j + 1, k))
		{
			int height;

			// Count the cane blocks below this one
			for (height = 1; world.getBlockId(i, j - height, k) == this.blockId; ++height)
			{
				;
			}

			// height counts this block plus the cane directly beneath it, so with two canes below,
			// height is 3 and growth stops. Growth therefore builds columns of at most three.
			if (height < 3)
			{
				int meta = world.getBlockMetadata(i, j, k);

				// Metadata works as a growth counter: each tick adds one, and at 15 a new cane is
				// placed above and the counter resets, so one growth step takes sixteen ticks.
				if (meta == 15)
				{
					world.setBlock(i, j + 1, k, blockId);
					world.setBlockMetadata(i, j, k, 0);
				}
				else
				{
					world.setBlockMetadata(i, j, k, meta + 1);
				}
			}
		}
	}

	@Override
	public AxisAlignedBB getCollisionBox(World world, int i, int j, int k)
	{
		float f = 0.0625F;
		// Inset 1/16 on the four sides and the top, while the selection box below keeps the full
		// height.
		return AxisAlignedBB.getBoundingBox(i + f, j, k + f, i + 1 - f, j + 1 - f, k + 1 - f);
	}

	@Override
	public AxisAlignedBB getSelectionBox(World world, int i, int j, int k)
	{
		float f = 0.0625F;
		return AxisAlignedBB.getBoundingBox(i + f, j, k + f, i + 1 - f, j + 1, k + 1 - f);
	}

	@Override
	public int getSideTexture(int i)
	{
		// Parameter 1 uses the texture just before textureIndex, and 0 uses the one just after.
		return i == 1 ? textureIndex - 1 : (i == 0 ? textureIndex + 1 : textureIndex);
	}

	@Override
	public boolean rendersAsCube()
	{
		return false;
	}

	@Override
	public boolean isOpaque()
	{
		return false;
	}

	@Override
	public int getRenderType()
	{
		return 13;
	}

	@Override
	public boolean canPlaceAt(World par1World, int par2, int par3, int par4)
	{
		return !super.canPlaceAt(par1World, par2, par3, par4) ? false : this.canStay(par1World, par2, par3, par4);
	}

	@Override
	public void onNeighborChanged(World par1World, int par2, int par3, int par4, int par5)
	{
		if (!this.canStay(par1World, par2, par3, par4))
		{
			// The metadata is read for the drop before the block is cleared to air.
			this.dropBlockAsItem(par1World, par2, par3, par4, par1World.getBlockMetadata(par2, par3, par4));
			par1World.setBlock(par2, par3, par4, 0);
		}
	}

	@Override
	public boolean canStay(World par1World, int par2, int par3, int par4)
	{
		// A solid block on any of the four horizontal sides prevents cane staying. Otherwise the
		// block directly below must be grass, dirt or another cane of the column.
		if (par1World.getMaterial(par2 - 1, par3, par4).isActive())
		{
			return false;
		}
		if (par1World.getMaterial(par2 + 1, par3, par4).isActive())
		{
			return false;
		}
		if (par1World.getMaterial(par2, par3, par4 - 1).isActive())
		{
			return false;
		}
		if (par1World.getMaterial(par2, par3, par4 + 1).isActive())
		{
			return false;
		}
		else
		{
			int l = par1World.getBlockId(par2, par3 - 1, par4);
			return l == grass.blockId || l == dirt.blockId || l == this.blockId;
		}
	}

	@Override
	public void onEntityCollision(World par1World, int par2, int par3, int par4, Entity par5Entity)
	{
		par5Entity.attackEntityFrom(DamageSource.contact, 1);
	}
}
