/*
 * A translucent portal pane that shapes itself into a thin slab lined up with neighbouring portal
 * blocks. It renders every face, does nothing on neighbour changes and yields no drops. On the
 * non-remote side it calls attackEntityFrom with 100 on any entity touching it. Each animation
 * tick it emits four particles off the pane's broad faces.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.graphics.RenderLayers;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;

public class PortalBlock extends TransparentBlock
{
	/**
	 * Holds the single particle name that animateTick uses; the static initialiser fills it before
	 * any instance exists.
	 */
	private static String[] portalNames;
	
	static 
	{
		initPortalNames();
	}

	public PortalBlock(int par1, int par2)
	{
		super(par1, par2, Modifier.NONE_SPECIAL_TWO, false);
	}

	@Override
	public void updateBounds(LevelAccess par1IBlockAccess, int par2, int par3, int par4)
	{
		// A portal neighbour along x means the pane runs along x, with bounds 0 to 1 in x and
		// 0.375 to 0.625 in z. Otherwise it runs along z and is thin in x.
		if (par1IBlockAccess.getTileId(par2 - 1, par3, par4) == this.blockId || par1IBlockAccess.getTileId(par2 + 1, par3, par4) == this.blockId)
		{
			float f = 0.5F;
			float f1 = 0.125F;
			this.setBounds(0.5F - f, 0.0F, 0.5F - f1, 0.5F + f, 1.0F, 0.5F + f1);
		}
		else
		{
			float f = 0.125F;
			float f1 = 0.5F;
			this.setBounds(0.5F - f, 0.0F, 0.5F - f1, 0.5F + f, 1.0F, 0.5F + f1);
		}
	}

	@Override
	public boolean isOpaque()
	{
		return false;
	}

	@Override
	public boolean rendersAsCube()
	{
		return false;
	}

	@Override
	public void onNeighborChanged(World par1World, int par2, int par3, int par4, int par5) {}

	@Override
	public boolean shouldRenderSide(LevelAccess par1IBlockAccess, int par2, int par3, int par4, int par5)
	{
		return true;
	}

	@Override
	public int getDropCount(Random par1Random)
	{
		return 0;
	}

	@Override
	public int getRenderLayer()
	{
		return RenderLayers.translucent;
	}

	@Override
	public void onEntityCollision(World par1World, int par2, int par3, int par4, net.brironor.mob.Entity par5Entity)
	{
		if (!par1World.isRemote)
		{
			par5Entity.attackEntityFrom(null, 100);
		}
	}

	@Override
	public void animateTick(World par1World, int par2, int par3, int par4, Random par5Random)
	{
		if (par5Random.nextInt(100) == 0)
		{
			;
		}

		for (int l = 0; l < 4; ++l)
		{
			double d0 = (double)((float)par2 + par5Random.nextFloat());
			double d1 = (double)((float)par3 + par5Random.nextFloat());
			double d2 = (double)((float)par4 + par5Random.nextFloat());
			double d3 = 0.0D;
			double d4 = 0.0D;
			double d5 = 0.0D;
			// i1 is -1 or +1 and picks which broad face of the pane the particle leaves from.
			int i1 = par5Random.nextInt(2) * 2 - 1;
			d3 = ((double)par5Random.nextFloat() - 0.5D) * 0.5D;
			d4 = ((double)par5Random.nextFloat() - 0.5D) * 0.5D;
			d5 = ((double)par5Random.nextFloat() - 0.5D) * 0.5D;

			// With no portal neighbour along x the pane is thin in x, so the particle starts 0.25
			// off centre in x with an x speed of up to 2 toward that side. For example, i1 = -1
			// gives x = par2 + 0.25 and a negative speed. Otherwise the same is done along z.
			if (par1World.getBlockId(par2 - 1, par3, par4) != this.blockId && par1World.getBlockId(par2 + 1, par3, par4) != this.blockId)
			{
				d0 = (double)par2 + 0.5D + 0.25D * (double)i1;
				d3 = (double)(par5Random.nextFloat() * 2.0F * (float)i1);
			}
			else
			{
				d2 = (double)par4 + 0.5D + 0.25D * (double)i1;
				d5 = (double)(par5Random.nextFloat() * 2.0F * (float)i1);
			}

			par1World.spawnParticle(portalNames[0], d0, d1, d2, d3, d4, d5);
		}
	}
	
	private static void initPortalNames() 
	{
		portalNames = new String[] {"portal"};	
	}
}
