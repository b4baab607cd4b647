/*
 * Subclasses set width and height in placeBlocks, and fillWithSizedBlocks then places width as the
 * block id and height as the metadata.
 */
package net.obmetra.structure;

import java.util.Random;

public abstract class SizedPiece
{
	protected int width;
	protected int height;

	protected SizedPiece()
	{
	}

	public abstract void placeBlocks(Random random, int i, int j, int k, boolean flag);

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
