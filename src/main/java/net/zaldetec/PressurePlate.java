/*
 * A plate one sixteenth of a block high with no collision box. It can be placed only on a solid
 * block and uses one texture for every side and metadata.
 */
package net.zaldetec;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;
import net.brironor.util.AxisAlignedBB;

public class PressurePlate extends Tile
{

	public PressurePlate(int i, int j)
	{
		super(i, j, Modifier.ROCK_DISABLED);
		setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
	}

	@Override
	public int getTexture(int i, int j)
	{
		return textureIndex;
	}

	@Override
	public AxisAlignedBB getCollisionBox(World world, int i, int j, int k)
	{
		return null;
	}

	@Override
	public boolean isOpaque()
	{
		return false;
	}

	public boolean isSolid()
	{
		return false;
	}

	@Override
	public int getRenderType()
	{
		return 111;
	}

	@Override
	public boolean canPlaceAt(World world, int i, int j, int k)
	{
		return world.isSolidAt(i, j - 1, k);
	}

	/**
	 * Accepts the support tile and rejects air (id 0). Any other id defers to that tile's isFlat,
	 * which this class answers with true.
	 */
	public static boolean canBlockStay(LevelAccess par0World, int par1, int par2, int par3, int par4)
	{
		int l = par0World.getTileId(par1, par2, par3);

		if (l == Tile.supportTile.blockId)
		{
			return true;
		}
		else if (l == 0)
		{
			return false;
		}
		else
		{
			if (Tile.tileTable[l].isFlat())
			{
				return true;
			}

			return false;
		}
	}

	@Override
	public boolean isFlat()
	{
		return true;
	}
}
