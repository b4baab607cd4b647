/*
 * Root village piece: an ArchPiece of component type 0 that holds the piece list.
 */
package net.obmetra.structure;

import java.util.ArrayList;
import java.util.Random;

public class VillageStart extends ArchPiece
{

	public VillageStart(int i, Random random, int x, int z)
	{
		super(0, random, x, z);
		pieceList = new ArrayList();
	}

	public PieceSlot centrepiece;
	public ArrayList pieceList;

}
