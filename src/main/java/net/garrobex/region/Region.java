package net.garrobex.region;

/**
 * A box of the world with protection flags, such as a claimed zone. Flags are bits: flag 4 marks
 * a region whose blocks may not be broken.
 */
public class Region {
    public final int minX;
    public final int minY;
    public final int minZ;
    public final int maxX;
    public final int maxY;
    public final int maxZ;
    public int flags;

    public Region(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int flags) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
        this.flags = flags;
    }

    public boolean hasFlag(int flag) {
        return (this.flags & flag) != 0;
    }

    /** Whether the block at (x, y, z) lies inside, bounds included. */
    public boolean contains(double x, double y, double z) {
        return x >= this.minX && x < this.maxX + 1 && y >= this.minY && y < this.maxY + 1 && z >= this.minZ && z < this.maxZ + 1;
    }
}
