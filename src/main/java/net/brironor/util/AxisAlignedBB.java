package net.brironor.util;

import net.brironor.core.HitResult;

/**
 * An axis-aligned box in world space: the collision and selection box shared by entities, blocks
 * and ray traces.
 */
public class AxisAlignedBB {

    public double minX;
    public double minY;
    public double minZ;
    public double maxX;
    public double maxY;
    public double maxZ;

    private AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.setBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public static AxisAlignedBB getBoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AxisAlignedBB setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        return this;
    }

    public AxisAlignedBB copy() {
        return new AxisAlignedBB(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
    }

    /** Returns a new box stretched by the given movement: negative amounts lower the minimum, positive raise the maximum. */
    public AxisAlignedBB addCoord(double dx, double dy, double dz) {
        double x0 = this.minX, y0 = this.minY, z0 = this.minZ;
        double x1 = this.maxX, y1 = this.maxY, z1 = this.maxZ;
        if (dx < 0.0D) x0 += dx; else x1 += dx;
        if (dy < 0.0D) y0 += dy; else y1 += dy;
        if (dz < 0.0D) z0 += dz; else z1 += dz;
        return new AxisAlignedBB(x0, y0, z0, x1, y1, z1);
    }

    /** Returns a new box grown by the given amounts on both sides of each axis. */
    public AxisAlignedBB expand(double dx, double dy, double dz) {
        return new AxisAlignedBB(this.minX - dx, this.minY - dy, this.minZ - dz, this.maxX + dx, this.maxY + dy, this.maxZ + dz);
    }

    /** Moves this box in place and returns it. */
    public AxisAlignedBB offset(double dx, double dy, double dz) {
        this.minX += dx;
        this.minY += dy;
        this.minZ += dz;
        this.maxX += dx;
        this.maxY += dy;
        this.maxZ += dz;
        return this;
    }

    /** How far along x this box may move by dx before it runs into other, given they overlap in y and z. */
    public double calculateXOffset(AxisAlignedBB other, double dx) {
        boolean facing = overlap(this.minY, this.maxY, other.minY, other.maxY) && overlap(this.minZ, this.maxZ, other.minZ, other.maxZ);
        return facing ? clip(dx, this.minX, this.maxX, other.minX, other.maxX) : dx;
    }

    public double calculateYOffset(AxisAlignedBB other, double dy) {
        boolean facing = overlap(this.minX, this.maxX, other.minX, other.maxX) && overlap(this.minZ, this.maxZ, other.minZ, other.maxZ);
        return facing ? clip(dy, this.minY, this.maxY, other.minY, other.maxY) : dy;
    }

    public double calculateZOffset(AxisAlignedBB other, double dz) {
        boolean facing = overlap(this.minX, this.maxX, other.minX, other.maxX) && overlap(this.minY, this.maxY, other.minY, other.maxY);
        return facing ? clip(dz, this.minZ, this.maxZ, other.minZ, other.maxZ) : dz;
    }

    /** True when the spans min..max and otherMin..otherMax overlap by more than a touching end. */
    private static boolean overlap(double min, double max, double otherMin, double otherMax) {
        return otherMax > min && otherMin < max;
    }

    /** Cuts a move d along one axis so that the other span, lying on that side, is not entered. */
    private static double clip(double d, double min, double max, double otherMin, double otherMax) {
        if (d > 0.0D && otherMax <= min) {
            return Math.min(d, min - otherMax);
        } else if (d < 0.0D && otherMin >= max) {
            return Math.max(d, max - otherMin);
        }
        return d;
    }

    /** True when the two boxes overlap by more than a touching face. */
    public boolean intersectsWith(AxisAlignedBB other) {
        return overlap(this.minX, this.maxX, other.minX, other.maxX)
                && overlap(this.minY, this.maxY, other.minY, other.maxY)
                && overlap(this.minZ, this.maxZ, other.minZ, other.maxZ);
    }

    public boolean isVecInside(Vec3 vec) {
        return vec.x > this.minX && vec.x < this.maxX
                && vec.y > this.minY && vec.y < this.maxY
                && vec.z > this.minZ && vec.z < this.maxZ;
    }

    public double getAverageEdgeLength() {
        return (this.maxX - this.minX + this.maxY - this.minY + this.maxZ - this.minZ) / 3.0D;
    }

    /**
     * Traces the segment from start to end against this box and returns the nearest face it
     * enters, or null when it misses. Only target and direction (the side, 0 bottom .. 5 east)
     * are meaningful in the result; the block position is left at 0.
     */
    public HitResult calculateIntercept(Vec3 start, Vec3 end) {
        Vec3[] points = {
            start.getIntermediateWithYValue(end, this.minY),
            start.getIntermediateWithYValue(end, this.maxY),
            start.getIntermediateWithZValue(end, this.minZ),
            start.getIntermediateWithZValue(end, this.maxZ),
            start.getIntermediateWithXValue(end, this.minX),
            start.getIntermediateWithXValue(end, this.maxX)
        };
        Vec3 best = null;
        int side = -1;
        for (int i = 0; i < points.length; i++) {
            Vec3 p = points[i];
            if (p == null) {
                continue;
            }
            boolean onFace = i < 2 ? this.isInXZ(p) : i < 4 ? this.isInXY(p) : this.isInYZ(p);
            if (onFace && (best == null || start.distanceSq(p) < start.distanceSq(best))) {
                best = p;
                side = i;
            }
        }
        return best == null ? null : new HitResult(0, 0, 0, side, best);
    }

    private boolean isInYZ(Vec3 p) {
        return p.y >= this.minY && p.y <= this.maxY && p.z >= this.minZ && p.z <= this.maxZ;
    }

    private boolean isInXZ(Vec3 p) {
        return p.x >= this.minX && p.x <= this.maxX && p.z >= this.minZ && p.z <= this.maxZ;
    }

    private boolean isInXY(Vec3 p) {
        return p.x >= this.minX && p.x <= this.maxX && p.y >= this.minY && p.y <= this.maxY;
    }

    public String toString() {
        return "box[" + this.minX + ", " + this.minY + ", " + this.minZ + " -> " + this.maxX + ", " + this.maxY + ", " + this.maxZ + "]";
    }
}
