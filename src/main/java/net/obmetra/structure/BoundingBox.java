/*
 * Axis-aligned box of whole cells whose min and max bounds are inclusive on every axis.
 * createRotated turns a piece's local offset and size into a world box for one of four
 * orientations, and swaps the X and Z extents for orientations 1 and 3. The tests, expandTo and
 * offset then work on that box in place.
 */
package net.obmetra.structure;

public class BoundingBox
{
	public int minX;
	public int minY;
	public int minZ;
	public int maxX;
	public int maxY;
	public int maxZ;
	private static String separators[];

	/**
	 * Minimum bounds start at Integer.MAX_VALUE and maximum bounds at Integer.MIN_VALUE, so the
	 * first expandTo call makes this box equal to the other one.
	 */
	public static BoundingBox createInvalid()
	{
		return new BoundingBox(0x7fffffff, 0x7fffffff, 0x7fffffff, 0x80000000, 0x80000000, 0x80000000);
	}

	/**
	 * Example with x=10, z=20, X and Z offsets -4 and 0, and sizes 11 and 11 (the values
	 * VillageHouse passes): orientation 0 gives X 6..16 and Z 20..30, orientation 1 gives X 0..10
	 * reaching back from x and Z 16..26, and orientation 2 keeps X 6..16 and gives Z 10..20.
	 */
	public static BoundingBox createRotated(int x, int y, int z, int xOffset, int yOffset, int zOffset, int xSize, int ySize, int zSize, int orientation)
	{
		switch (orientation)
		{
			case 0:
			{
				return new BoundingBox(x + xOffset, y + yOffset, z + zOffset, (x + xSize - 1) + xOffset, (y + ySize - 1) + yOffset, (z + zSize - 1) + zOffset);
			}

			case 1:
			{
				return new BoundingBox(x - zSize + 1 + zOffset, y + yOffset, z + xOffset, x + zOffset, (y + ySize - 1) + yOffset, (z + xSize - 1) + xOffset);
			}

			case 2:
			{
				return new BoundingBox(x + xOffset, y + yOffset, z - zSize + 1 + zOffset, (x + xSize - 1) + xOffset, (y + ySize - 1) + yOffset, z + zOffset);
			}

			case 3:
			{
				return new BoundingBox(x + zOffset, y + yOffset, z + xOffset, (x + zSize - 1) + zOffset, (y + ySize - 1) + yOffset, (z + xSize - 1) + xOffset);
			}
		}

		// Any orientation outside 0..3 gets the same box as orientation 0.
		return new BoundingBox(x + xOffset, y + yOffset, z + zOffset, (x + xSize - 1) + xOffset, (y + ySize - 1) + yOffset, (z + zSize - 1) + zOffset);
	}

	public BoundingBox()
	{
	}

	public BoundingBox(BoundingBox boundingBox)
	{
		minX = boundingBox.minX;
		minY = boundingBox.minY;
		minZ = boundingBox.minZ;
		maxX = boundingBox.maxX;
		maxY = boundingBox.maxY;
		maxZ = boundingBox.maxZ;
	}

	public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
	{
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/**
	 * Fixes Y at 0..65536, so only the X and Z limits narrow this box.
	 */
	public BoundingBox(int minX, int minZ, int maxX, int maxZ)
	{
		this.minX = minX;
		minY = 0;
		this.minZ = minZ;
		this.maxX = maxX;
		maxY = 65536;
		this.maxZ = maxZ;
	}

	/**
	 * Bounds are inclusive, so two boxes that share only one face layer of cells still intersect.
	 */
	public boolean intersects(BoundingBox other)
	{
		return maxX >= other.minX && minX <= other.maxX && maxZ >= other.minZ && minZ <= other.maxZ && maxY >= other.minY && minY <= other.maxY;
	}

	public boolean intersectsXZ(int xMin, int zMin, int xMax, int zMax)
	{
		return maxX >= xMin && minX <= xMax && maxZ >= zMin && minZ <= zMax;
	}

	public void expandTo(BoundingBox other)
	{
		minX = Math.min(minX, other.minX);
		minY = Math.min(minY, other.minY);
		minZ = Math.min(minZ, other.minZ);
		maxX = Math.max(maxX, other.maxX);
		maxY = Math.max(maxY, other.maxY);
		maxZ = Math.max(maxZ, other.maxZ);
	}

	public void offset(int xOff, int yOff, int zOff)
	{
		minX += xOff;
		minY += yOff;
		minZ += zOff;
		maxX += xOff;
		maxY += yOff;
		maxZ += zOff;
	}

	public boolean contains(int x, int y, int z)
	{
		return x >= minX && x <= maxX && z >= minZ && z <= maxZ && y >= minY && y <= maxY;
	}

	public int getXSize()
	{
		// Because bounds are inclusive, minX equal to maxX gives a size of 1.
		return (maxX - minX) + 1;
	}

	public int getYSize()
	{
		return (maxY - minY) + 1;
	}

	public int getZSize()
	{
		return (maxZ - minZ) + 1;
	}

	@Override
	public String toString()
	{
		return (new StringBuilder()).append(separators[0]).append(minX).append(separators[1]).append(minY).append(separators[2]).append(minZ).append(separators[3]).append(maxX).append(separators[4]).append(maxY).append(separators[5]).append(maxZ).append(separators[6]).toString();
	}

	static 
	{
		initSeparators();
	}

	private static void initSeparators()
	{
		separators = (new String[]
		{
			"(", ", ", ", ", "; ", ", ", ", ", ")"
		});
	}
}
