/*
 * Stands in for a block while a piston moves it, and answers for that block by reading the
 * PistonTileEntity at its position. Drops, collision boxes and bounds all come from that tile
 * entity's block id, metadata, facing and progress. The moved block's own shape is shifted back
 * along the facing by the progress value. This block can't be placed, drops nothing itself, and
 * breaking it clears the piston tile entity instead of doing the normal break.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.FacingOffsets;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;
import net.obmetra.tile.PistonTileEntity;
import net.obmetra.tile.TileEntity;

public class BlockMovingPiston extends TileEntityBlock
{

	public BlockMovingPiston(int par1)
	{
		super(par1, Modifier.ROCK_TWO);
		setHardness(-1.0F);
	}

	@Override
	public TileEntity createTileEntity()
	{
		return null;

	}

	@Override
	public void onBlockAdded(World par1World, int par2, int par3, int par4)
	{
	}

	@Override
	public void breakBlock(World par1World, int par2, int par3, int par4)
	{
		TileEntity tileEntity = par1World.getTileEntity(par2, par3, par4);

		if (tileEntity != null && tileEntity instanceof PistonTileEntity)
		{
			((PistonTileEntity)tileEntity).clearPistonTileEntity();
		}
		else
		{
			super.breakBlock(par1World, par2, par3, par4);
		}
	}

	@Override
	public boolean canPlaceBlockAt(World par1World, int par2, int par3, int par4)
	{
		return false;
	}

	@Override
	public boolean canPlaceBlockOnSide(World par1World, int par2, int par3, int par4, int par5)
	{
		return false;
	}

	@Override
	public int getRenderType7()
	{
		return -1;
	}

	@Override
	public boolean isSolid()
	{
		return false;
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	/**
	 * Called when a player removes a block. The block is only removed while
	 * no tile entity is left at its position.
	 *
	 * Return true if the block is actually destroyed.
	 */
	@Override
	public boolean removeBlockByPlayer(World world, int x, int y, int z, AbstractPlayer player)
	{
		// Removal is also refused in a remote world, and a successful removal writes block id 0.
		if (world.isRemote || world.getTileEntity(x, y, z) != null)
		{
			return false;
		}
		world.setBlock(x, y, z, 0);
		return true;
	}

	/**
	 * Returns the quantity of items to drop on block destruction.
	 */
	@Override
	public int quantityDropped(int par1, Random par2Random)
	{
		return 0;
	}

	/**
	 * Drops the items of the block that is being moved.
	 */
	@Override
	public void dropBlockAsItemWithChance(World world, int x, int y, int z, int par5, float f)
	{
		if (world.isRemote)
		{
			return;
		}
		// Drops come from the moved block's table entry with the stored metadata, not from this
		// block. Nothing drops when there is no piston tile entity.
		PistonTileEntity tile = getMovingTile((LevelAccess)world, x, y, z);
		if (tile == null)
		{
			return;
		}
		Tile.tileTable[tile.getBlockId()].dropBlockAsItem(world, x, y, z, tile.getBlockMetadata());
	}

	@Override
	public void onNeighborChange(World world, int i, int j, int k, int l)
	{
		if (!world.isRemote && world.getTileEntity(i, j, k) != null)
		{
		}
	}

	/**
	 * Builds the tile entity that carries the moved block's id, metadata, facing, direction and
	 * head-render flag.
	 */
	public static TileEntity newMovingTile(int blockId, int metadata, int facing, boolean extending, boolean renderHead)
	{
		return new PistonTileEntity(blockId, metadata, facing, extending, renderHead);
	}

	/**
	 * Returns the collision box of the moved block, shifted back by the
	 * remaining push progress.
	 */
	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int i, int j, int k)
	{
		PistonTileEntity pister = getMovingTile((LevelAccess)world, i, j, k);
		if (pister == null)
		{
			return null;
		}
		// An extending move flips the progress to 1 - progress, so 0.25 becomes 0.75. The result
		// is the distance that shiftBox slides the box, along with the facing.
		float progress = pister.getProgress(0.0F);
		if (pister.isExtending())
		{
			progress = 1.0F - progress;
		}
		return shiftBox(world, i, j, k, pister.getBlockId(), progress, pister.getFacing());
	}

	/**
	 * Sets the block's bounds based on its current state. Args: world, x, y, z
	 */
	@Override
	public void setBlockBoundsBasedOnState(LevelAccess blockAccess, int i, int j, int k)
	{
		PistonTileEntity pister = getMovingTile(blockAccess, i, j, k);
		if (pister == null)
		{
			return;
		}
		// A missing table entry or this block itself leaves the bounds unchanged, since asking
		// this block would re-enter this same method.
		Tile block = Tile.tileTable[pister.getBlockId()];
		if (block == null || block == this)
		{
			return;
		}
		// The moved block sets its own bounds first, and the lines below copy them from its fields
		// with the shift applied.
		block.setBlockBoundsBasedOnState(blockAccess, i, j, k);
		float progress = pister.getProgress(0.0F);
		if (pister.isExtending())
		{
			progress = 1.0F - progress;
		}
		int facing = pister.getFacing();
		// Each bound moves against the facing offset by the progress. With offsetX 1 and progress
		// 0.75, a block spanning 0..1 spans -0.75..0.25 on x.
		minX = block.minX - FacingOffsets.offsetX[facing] * progress;
		minY = block.minY - FacingOffsets.offsetY[facing] * progress;
		minZ = block.minZ - FacingOffsets.offsetZ[facing] * progress;
		maxX = block.maxX - FacingOffsets.offsetX[facing] * progress;
		maxY = block.maxY - FacingOffsets.offsetY[facing] * progress;
		maxZ = block.maxZ - FacingOffsets.offsetZ[facing] * progress;
	}

	/**
	 * Takes the moved block's collision box at this position and slides it against the facing
	 * offset by the progress. The last parameter is used as a facing index into FacingOffsets. Id
	 * 0 and this block's own id give null, because this block's box would lead back here through
	 * getCollisionBoundingBox.
	 */
	public AxisAlignedBB shiftBox(World world, int i, int j, int k, int tileId, float progress, int metadata)
	{
		if (tileId == 0 || tileId == blockId)
		{
			return null;
		}
		AxisAlignedBB axisBox = Tile.tileTable[tileId].getCollisionBoundingBox(world, i, j, k);
		if (axisBox == null)
		{
			return null;
		}
		axisBox.minX -= (FacingOffsets.offsetX[metadata] * progress);
		axisBox.maxX -= (FacingOffsets.offsetX[metadata] * progress);
		axisBox.minY -= (FacingOffsets.offsetY[metadata] * progress);
		axisBox.maxY -= (FacingOffsets.offsetY[metadata] * progress);
		axisBox.minZ -= (FacingOffsets.offsetZ[metadata] * progress);
		axisBox.maxZ -= (FacingOffsets.offsetZ[metadata] * progress);
		return axisBox;
	}

	/**
	 * Returns the tile entity at the position if it is a PistonTileEntity, and null otherwise.
	 * Callers treat null as nothing to drop, collide with or bound.
	 */
	private PistonTileEntity getMovingTile(LevelAccess world, int x, int y, int z)
	{
		TileEntity tileEntity = world.getTileType(x, y, z);
		if (tileEntity != null && tileEntity instanceof PistonTileEntity)
		{
			return (PistonTileEntity)tileEntity;
		}
		else
		{
			return null;
		}
	}
}
