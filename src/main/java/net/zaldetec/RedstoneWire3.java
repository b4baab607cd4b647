/*
 * An ore-like block with a plain form and a glowing form, kept as the ids redstoneOre and
 * glowingRedstoneOre. Clicking it without one of the listed pickaxes, walking on it or activating
 * it sprays particles and turns the plain form glowing. The glowing form ticks randomly, and its
 * updateTick turns it back to plain. It drops four or five redstone dust.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.brironor.block.ItemList;
import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import net.lannonia.for_.Modifier;

public class RedstoneWire3 extends Tile
{
	/**
	 * Set from the constructor. Only instances built with it tick randomly and emit particles from
	 * animateTick.
	 */
	private boolean glowing;
	private static String[] particleNames;

	static
	{
		initParticleNames();
	}
	
	public RedstoneWire3(int i, int j, boolean isGlowing)
	{
		super(i, j, Modifier.ROCK_DISABLED);
		if(isGlowing)
		{
			setTickRandomly(true);
		}
		
		glowing = isGlowing;
	}

	@Override
	public int tickRate()
	{
		return 30;
	}

	@Override
	public void onClicked(World world, int i, int j, int k, AbstractPlayer entityplayer)
	{
		ItemStack itemstack = entityplayer.getHeldItem();

		// Clicking with any of the six listed pickaxes skips the glow, so only the default click
		// handling runs.
		if(itemstack == null || !itemstack.isItem(ItemList.woodenPickaxe, ItemList.stonePickaxe, ItemList.ironPickaxe, ItemList.diamondPickaxe, ItemList.goldenPickaxe, ItemList.steelPickaxe))
		{
			updateAndSpawn(world, i, j, k);
		}
		
		super.onClicked(world, i, j, k, entityplayer);
	}

	@Override
	public void onEntityWalk(World world, int i, int j, int k, net.brironor.mob.Entity entity)
	{
		updateAndSpawn(world, i, j, k);
		super.onEntityWalk(world, i, j, k, entity);
	}

	@Override
	public boolean onActivated(World par1World, int par2, int par3, int par4, AbstractPlayer par5EntityPlayer)
	{
		updateAndSpawn(par1World, par2, par3, par4);
        return super.onActivated(par1World, par2, par3, par4, par5EntityPlayer);
    }
	
	private void updateAndSpawn(World world, int i, int j, int k)
	{
		spawnParticles(world, i, j, k);
		// Only the plain form swaps ids; calling this on the glowing form just spawns particles.
		if(this.blockId == Tile.redstoneOre.blockId)
		{
			world.setBlock(i, j, k, Tile.glowingRedstoneOre.blockId);
		}
	}

	@Override
	public void updateTick(World world, int i, int j, int k, Random random)
	{			
		if (this.blockId == Tile.glowingRedstoneOre.blockId)
		{
			world.setBlock(i, j, k, Tile.redstoneOre.blockId);
		}
	}

	@Override
	public int getDropId(int i, Random random)
	{
		return ItemList.redstoneDust.blockId;
	}

	@Override
	public int getDropCount(Random random)
	{
		// nextInt(2) is 0 or 1, so the count is 4 or 5.
		return 4 + random.nextInt(2);
	}

	@Override
	public void animateTick(World world, int i, int j, int k, Random random)
	{
		if (glowing)
		{
			spawnParticles(world, i, j, k);
		}
	}

	private void spawnParticles(World world, int i, int j, int k)
	{
		Random random = world.rand;
		double d = 0.0625D;

		for (int l = 0; l < 6; ++l)
		{
			double d1 = (double)((float)i + random.nextFloat());
			double d2 = (double)((float)j + random.nextFloat());
			double d3 = (double)((float)k + random.nextFloat());

			// Each pass l tests one face. If the neighbour on that face is not solid, the matching
			// coordinate moves 1/16 past that face; for example, l = 0 with air above sets d2 = j
			// + 1.0625.
			if (l == 0 && !world.isSolidBlock(i, j + 1, k))
			{
				d2 = (double)(j + 1) + d;
			}

			if (l == 1 && !world.isSolidBlock(i, j - 1, k))
			{
				d2 = (double)(j + 0) - d;
			}

			if (l == 2 && !world.isSolidBlock(i, j, k + 1))
			{
				d3 = (double)(k + 1) + d;
			}

			if (l == 3 && !world.isSolidBlock(i, j, k - 1))
			{
				d3 = (double)(k + 0) - d;
			}

			if (l == 4 && !world.isSolidBlock(i + 1, j, k))
			{
				d1 = (double)(i + 1) + d;
			}

			if (l == 5 && !world.isSolidBlock(i - 1, j, k))
			{
				d1 = (double)(i + 0) - d;
			}

			// Unshifted coordinates stay within the cell, so a particle appears only for passes
			// that moved onto an open face.
			if (d1 < (double)i || d1 > (double)(i + 1) || d2 < (double)j || d2 > (double)(j + 1) || d3 < (double)k || d3 > (double)(k + 1))
			{
				world.spawnParticle(particleNames[0], d1, d2, d3, 0.0D, 0.0D, 0.0D);
			}
		}
	}
	
	private static void initParticleNames() 
	{
		particleNames = new String[] {"reddust"};	
	}

}
