/*
 * Holds an immutable point and compares points by squared distance.
 */
package net.garrobex.graphics;

/**
 * One point of a drawn path, in world coordinates.
 */
public class PathPoint {
    public final double x;
    public final double y;
    public final double z;

    public PathPoint(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Skips the square root: (0,0,0) to (1,2,2) gives 9, not 3.
     */
    public double distanceSq(PathPoint other) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
