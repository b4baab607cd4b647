/*
 * Records a piece class with its weight, a running count and a cap. A limit of zero means no cap,
 * and both checks return true while count is below the limit.
 */
package net.obmetra.structure;

public class PieceWeight
{
	public Class pieceClass;
	public final int weight;
	public int count;
	public int limit;

	public PieceWeight(Class pieceClass, int weight, int limit)
	{
		this.pieceClass = pieceClass;
		this.weight = weight;
		this.limit = limit;
	}

	public boolean hasRoomFor(int i)
	{
		if (limit == 0 || count < limit)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isUnderLimit()
	{
		if (limit == 0 || count < limit)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
