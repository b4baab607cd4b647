package net.obmetra.structure;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import net.lannolor.feature.World;

/**
 * Holds child pieces plus one box that encloses them all. It is itself a piece, so a feature
 * generator can hand out a whole structure as one.
 */
public abstract class StructureStartBase extends StructurePiece
{
	protected LinkedList children;

	protected StructureStartBase()
	{
		super(0);
		children = new LinkedList();
	}

	/**
	 * Children outside boundingBox are skipped and kept. A child inside it whose generate returns
	 * false is removed from children.
	 */
	public boolean generate(World world, Random random, BoundingBox boundingBox)
	{
		Iterator iterator = children.iterator();

		do
		{
			if (!iterator.hasNext())
			{
				break;
			}

			StructurePiece child = (StructurePiece)iterator.next();

			if (child.getBoundingBox().intersects(boundingBox) && !child.generate(world, random, boundingBox))
			{
				iterator.remove();
			}
		}
		while (true);
		return true;
	}

	protected void calculateBoundingBox()
	{
		// Starts inverted, so the first expandTo adopts the first child's box exactly. With no
		// children the box stays inverted.
		boundingBox = BoundingBox.createInvalid();
		StructurePiece component;
		for (Iterator iterator = children.iterator(); iterator.hasNext(); boundingBox.expandTo(component.getBoundingBox()))
		{
			component = (StructurePiece)iterator.next();
		}
	}

	// Moves the whole structure so that its top ends up at a random height below 63 - upperBound.
	protected void adjustVertically(World world, Random random, int upperBound)
	{
		int yOffset = 63 - upperBound;
		int ySize = boundingBox.getYSize() + 1;

		if (ySize < yOffset)
		{
			// Example: upperBound 10 gives 53. A 20-high box gives 21, which is raised to 21..52.
			// The guard keeps nextInt's bound positive.
			ySize += random.nextInt(yOffset - ySize);
		}

		// Shifting by this makes maxY equal ySize, and the loop below moves every child by the
		// same amount.
		int yoff = ySize - boundingBox.maxY;
		boundingBox.offset(0, yoff, 0);

		StructurePiece piece;

		for (Iterator iterator = children.iterator(); iterator.hasNext(); piece.getBoundingBox().offset(0, yoff, 0))
		{
			piece = (StructurePiece)iterator.next();
		}
	}

	public boolean isValid()
	{
		return true;
	}
}
