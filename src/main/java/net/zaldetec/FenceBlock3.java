/*
 * A fence-like tile that copies hardness and step sound from a given tile and takes a third of its
 * resistance. It borrows textures and brightness from other tiles according to metadata 1 to 11.
 * Its shape is rebuilt from the four horizontal neighbours on every query: canConnect decides each
 * side, setBlockBoundsBasedOnState shapes the post and arms, and getCollisionBoundingBox reuses
 * that shape with the top raised to 1.5. It is neither solid nor opaque.
 */
package net.zaldetec;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class FenceBlock3 extends Tile {
	public FenceBlock3(int id, Tile block)
	{
		super(id, block.modifier);
		setHardness( block.hardness);
		// Resistance is divided by 3, so a source with resistance 30 gives 10; hardness is copied
		// unchanged.
		setResistance(block.resistance / 3F);
		setStepSound(block.stepSound);
	}

	public int getTexture(int side, int meta)
	{
		// Each metadata value from 1 to 11 maps to another tile's texture with a fixed sub-value.
		// Meta 0 and values above 11 fall back to the default block's texture.
		if(meta == 1)
			return Tile.woodPlanks.getTextureIndex(side);
		if(meta == 2)
			return Tile.logs.getTexture(side, 1);
		if(meta == 3)
			return Tile.logs.getTexture(side, 3);
		if(meta == 4)
			return Tile.logs.getTexture(side, 5);
		if(meta == 5)
			return Tile.stoneBlock.getTexture(side, 0);
		if(meta == 6)
			return Tile.stoneBlock.getTexture(side, 1);
		if(meta == 7)
			return Tile.cobblestone.getTexture(side, 4);
		if(meta == 8)
			return Tile.sandBlock.getTexture(side, 0);
		if(meta == 9)
			return Tile.gravelBlock.getTexture(side, 5);
		if(meta == 10)
			return Tile.clayBlock.getTexture(side, 0);
		if(meta == 11)
			return Tile.sandBlock.getTexture(side, 5);
		else
			return Tile.defaultBlock.getTextureIndex(side);
	}
	
	public float getBrightness(int meta){
		// This follows the same metadata-to-tile mapping as getTexture, passing the same
		// sub-values, with meta 1 and the fallback using 0.
		if(meta == 1)
			return Tile.woodPlanks.getBrightness(0);
		if(meta == 2)
			return Tile.logs.getBrightness(1);
		if(meta == 3)
			return Tile.logs.getBrightness(3);
		if(meta == 4)
			return Tile.logs.getBrightness(5);
		if(meta == 5)
			return Tile.stoneBlock.getBrightness(0);
		if(meta == 6)
			return Tile.stoneBlock.getBrightness(1);
		if(meta == 7)
			return Tile.cobblestone.getBrightness(4);
		if(meta == 8)
			return Tile.sandBlock.getBrightness(0);
		if(meta == 9)
			return Tile.gravelBlock.getBrightness(5);
		if(meta == 10)
			return Tile.clayBlock.getBrightness(0);
		if(meta == 11)
			return Tile.sandBlock.getBrightness(5);
		else
			return Tile.defaultBlock.getBrightness(0);
	}

	public int getRenderType()
	{
		return 116;
	}

	public boolean isOpaque2()
	{
		return false;
	}

	public boolean isSolid()
	{
		return false;
	}

	public void setBlockBoundsBasedOnState(LevelAccess blockAccess, int x, int y, int z)
	{
		// Each flag is true when the neighbour on that side passes canConnect. A connected side
		// widens the default 0.25 to 0.75 post out to that block edge.
		boolean negZ = canConnect(blockAccess, x, y, z - 1);
		boolean posZ = canConnect(blockAccess, x, y, z + 1);
		boolean negX = canConnect(blockAccess, x - 1, y, z);
		boolean posX = canConnect(blockAccess, x + 1, y, z);
		boolean stairsAbove = blockAccess.getTileId(x, y + 1, z) == Tile.stairs.id;
		float minX = 0.25F;
		float maxX = 0.75F;
		float minZ = 0.25F;
		float maxZ = 0.75F;
		float height = 1.0F;
		if(negZ)
			minZ = 0.0F;
		if(posZ)
			maxZ = 1.0F;
		if(negX)
			minX = 0.0F;
		if(posX)
			maxX = 1.0F;
		// When no stairs sit on top, a straight run along one axis gets a thinner, lower shape.
		// Example: connections north and south only give x 0.3125 to 0.6875, z 0 to 1 and height
		// 0.8125.
		if(!stairsAbove)
		{
			if(negZ && posZ && !negX && !posX)
			{
				height = 0.8125F;
				minX = 0.3125F;
				maxX = 0.6875F;
			} else
				if(!negZ && !posZ && negX && posX)
				{
					height = 0.8125F;
					minZ = 0.3125F;
					maxZ = 0.6875F;
				}
		}
		// The bounds are stored on the tile object itself, not per position, so each query
		// recomputes them right before use.
		setBlockBounds(minX, 0.0F, minZ, maxX, height, maxZ);
	}

	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
	{
		setBlockBoundsBasedOnState((LevelAccess)world, x, y, z);
		// The top is overridden after the shape is set, so the collision box is 1.5 tall even
		// where the shape is 0.8125.
		this.maxY = 1.5D;
		return super.getCollisionBoundingBox(world, x, y, z);
	}

	public boolean canConnect(LevelAccess blockAccess, int x, int y, int z)
	{
		int tileId = blockAccess.getTileId(x, y, z);
		// Fences with the same id and glass always connect. Next, any tile with render type 10
		// connects. Otherwise a tile connects when its modifier passes canApply, it is opaque by
		// isOpaque2, and its modifier is not WATER_FLAT_ONE. An empty tileTable slot never
		// connects.
		if(tileId == id || tileId == Tile.glassBlock.id)
			return true;
		Tile land = Tile.tileTable[tileId];
		if(land != null && land.getRenderType() == 10)
			return true;
		return land != null && land.modifier.canApply() && land.isOpaque2() ? land.modifier != Modifier.WATER_FLAT_ONE : false;
	}

	public int getDamageValue(int meta)
	{
		// The damage value is the metadata, unchanged.
		return meta;
	}

	public boolean shouldSideBeRendered(LevelAccess blockAccess, int x, int y, int z, int side)
	{
		// Every side except the bottom is always drawn; the bottom defers to the base tile's
		// check.
		return side != 0 ? true : super.shouldSideBeRendered(blockAccess, x, y, z, side);
	}

}
