/*
 * Value record for one queued minimap job. MiniMapThread builds type 0 for region refreshes and
 * type 1 for block updates, and what each field holds depends on the type, as that class fills
 * them.
 */
package net.zallenex.float_;

public final class MapTask {
	public byte type;
	public int x;
	public int y;
	public int width;
	public int height;
	public int offsetX;
	public int sizeX;
	public int offsetY;
	public int sizeY;
	private int hash;
	
	/**
	 * The last parameter, sizeZ, is stored in sizeY.
	 */
	public MapTask(byte type, int x, int y, int width, int height, int offsetX, int sizeX, int offsetY, int sizeZ) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.sizeX = sizeX;
		this.offsetY = offsetY;
		this.sizeY = sizeZ;
		// The hash is cached once, when the task is created.
		hash = hashCode();
	}
	
	public boolean equals(Object o) {
		// Tasks count as equal only when all their fields match.
		if (o instanceof MapTask) {
			MapTask t = (MapTask) o;
			return t.type == type && t.x == x && t.y == y && t.width == width && t.height == height
					&& t.offsetX == offsetX && t.sizeX == sizeX && t.offsetY == offsetY && t.sizeY == sizeY;
		}
		return false;
	}
	
	/**
	 * Folds all nine fields with seed 5 and multiplier 37, the same fields equals compares, so
	 * equal tasks hash alike; int overflow simply wraps.
	 */
	public int hashCode() {
		int i = 5;
		i = 37 * i + type;
		i = 37 * i + x;
		i = 37 * i + y;
		i = 37 * i + width;
		i = 37 * i + height;
		i = 37 * i + offsetX;
		i = 37 * i + sizeX;
		i = 37 * i + offsetY;
		i = 37 * i + sizeY;
		return i;
	}
}
