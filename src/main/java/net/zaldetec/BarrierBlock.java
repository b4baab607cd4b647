/*
 * A translucent block that is not drawn as a full cube and yields no drops, built on
 * TransparentBlock with the NONE_LOCKED modifier.
 */
package net.zaldetec;

import java.util.Random;

import net.graphics.RenderLayers;
import net.lannonia.for_.Modifier;

public class BarrierBlock extends TransparentBlock
{

	public BarrierBlock(int par1, int par2)
	{
		super(par1, par2, Modifier.NONE_LOCKED, false);
	}

	@Override
	public boolean rendersAsCube()
	{
		return false;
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

}
