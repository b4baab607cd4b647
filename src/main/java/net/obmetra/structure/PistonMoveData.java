/*
 * Holds a block offset along three axes and a data value, with an id passed to Indexed.
 */
package net.obmetra.structure;

import net.lannonia.for_.Indexed;

public class PistonMoveData extends Indexed
{

	public int offsetX;
	public int offsetY;
	public int offsetZ;
	public int data;

	public PistonMoveData(int x, int y, int z, int newData, int idIn)
	{
		super(idIn);
		offsetX = x;
		offsetY = y;
		offsetZ = z;
		data = newData;
	}
}
