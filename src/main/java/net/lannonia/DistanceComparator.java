/*
 * Sorts Positions nearest first by squared distance from where the entity stood when the
 * comparator was built.
 */
package net.lannonia;


import net.brironor.block.Position;
import java.util.Comparator;

import net.brironor.mob.Entity;

public class DistanceComparator implements Comparator<Position>
{
	private final double offsetX;
	private final double offsetY;
	private final double offsetZ;

	public DistanceComparator(Entity entity)
	{
		// Stored negated, so a single addition below turns each coordinate into position minus
		// entity position.
		this.offsetX = (-entity.posX);
		this.offsetY = (-entity.posY);
		this.offsetZ = (-entity.posZ);
	}

	public int compareDistance(Position entry1, Position entry2)
	{
		double x1 = entry1.x + this.offsetX;
		double y1 = entry1.y + this.offsetY;
		double z1 = entry1.z + this.offsetZ;
		double x2 = entry2.x + this.offsetX;
		double y2 = entry2.y + this.offsetY;
		double z2 = entry2.z + this.offsetZ;

		// The difference of squared distances is scaled by 1024 and truncated, so differences
		// under 1/1024 compare as equal, e.g. 0.0005 times 1024 is 0.512, which gives 0.
		return (int)((x1 * x1 + y1 * y1 + z1 * z1 - (x2 * x2 + y2 * y2 + z2 * z2)) * 1024.0D);
	}

    @Override
	public int compare(Position entry1, Position entry2)
	{
		return compareDistance(entry1, entry2);
	}
}
