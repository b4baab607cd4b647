package net.lannonia.for_;

import net.obmetra.structure.BoundingBox;

/**
 * A box of whole blocks, corners inclusive.
 */
public class AxisAlignedBox extends BoundingBox {

    public AxisAlignedBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        super(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * True when the area lies wholly inside this box.
     */
    public boolean containsArea(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return minX >= this.minX && minY >= this.minY && minZ >= this.minZ && maxX <= this.maxX && maxY <= this.maxY && maxZ <= this.maxZ;
    }
}
