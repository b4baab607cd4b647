/*
 * A non-opaque plate with no collision box that removes itself, either on its random tick or when
 * a living mob touching it holds the CONTROL key. Any other touching entity has touchedKeyPlate
 * set instead.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.aldavio.String.ArrowKeys;
import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.brironor.util.AxisAlignedBB;

import org.lwjgl.input.Keyboard;

public class ControlKeyPlate extends Tile
{

	protected ControlKeyPlate(int i)
	{
		super(i, Modifier.METAL_DISABLED);
		this.textureIndex = 330;
		// Random ticking is what eventually clears the plate, since updateTick replaces it with
		// air every time it runs.
		setTickRandomly(true);
	}

	@Override
	public void updateTick(World world, int i, int j, int k, Random random)
	{
		world.setBlock(i, j, k, 0);
	}

	@Override
	public int tickRate()
	{
		return 20;
	}

	@Override
	public int getDropId(int i, Random random)
	{
		return 0;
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
	public void onEntityCollision(World par1World, int par2, int par3, int par4, Entity par5Entity)
	{
		if(par5Entity instanceof MobLiving && ((MobLiving)par5Entity).getKeys().isPressed(ArrowKeys.Key.CONTROL))
		{
			par1World.setBlock(par2, par3, par4, 0);
		}else
		{
			par5Entity.touchedKeyPlate = true;
		}
	}

	@Override
	public AxisAlignedBB getCollisionBox(World world, int i, int j, int k)
	{
		return null;
	}

	@Override
	public boolean isTriggered()
	{
		// Left or right Ctrl key
		return Keyboard.isKeyDown(29) || Keyboard.isKeyDown(157);
	}

}
