/*
 * An invisible block with no collision box whose only visible effect is the "gas" particle,
 * spawned on display ticks while its metadata is above zero. It draws no faces and is not solid.
 * It reports itself connectable on every side and derives power from its arguments alone.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;
import net.brironor.util.AxisAlignedBB;

public class GasBlock extends Tile
{
	public GasBlock(int id)
	{
		super(id, 0, Modifier.NONE_FLAT_DISABLED);
	}

	public void randomDisplayTick(World world, int x, int y, int z, Random rand)
	{
		// Passes about one call in five, and the particle appears at a random point inside the
		// cell.
		if(world.getBlockMetadata(x, y, z) > 0 && Math.random() < 0.2F)
			world.spawnParticle(particleNames[0], x+Math.random(), y+Math.random(), z+Math.random(), 0, 0, 0);
	}

	public boolean shouldSideBeRendered(LevelAccess world, int x, int y, int z, int side)
	{
		return false;
	}

	public boolean isSolid()
	{
		return false;
	}

	public boolean renderAsNormalBlock()
	{
		return false;
	}

	public AxisAlignedBB getCollisionBox(World world, int x, int y, int z)
	{
		return null;
	}

	public boolean isPowered(int id, boolean flag)
	{
		return flag && id > 0;
	}

	public boolean isConnectable(World world, int x, int y, int z, int side)
	{
		return true;
	}
	
	private static String particleNames[];
	
	static
	{
		initParticleNames();
	}
	
	private static void initParticleNames()
	{
		particleNames = (new String[] {
				"gas"
		});
	}
}
