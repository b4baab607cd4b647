package net.lannonia.for_;

/**
 * A box of whole blocks, corners inclusive.
 */
public class AxisAlignedBox {
    public int minX;
    public int minY;
    public int minZ;
    public int maxX;
    public int maxY;
    public int maxZ;

    public AxisAlignedBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /**
     * True when the area lies wholly inside this box.
     */
    public boolean containsArea(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return minX >= this.minX && minY >= this.minY && minZ >= this.minZ && maxX <= this.maxX && maxY <= this.maxY && maxZ <= this.maxZ;
    }
}
