package net.brironor.util;

/**
 * A point or direction in world space, shared by entities, blocks and ray traces.
 */
public class Vec3 {

    public double x;
    public double y;
    public double z;

    public Vec3(double x, double y, double z) {
        // Negative zero is stored as plain zero.
        if (x == -0.0D) {
            x = 0.0D;
        }
        if (y == -0.0D) {
            y = 0.0D;
        }
        if (z == -0.0D) {
            z = 0.0D;
        }
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vec3 create(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    public Vec3 addVector(double dx, double dy, double dz) {
        return new Vec3(this.x + dx, this.y + dy, this.z + dz);
    }

    public double dotProduct(Vec3 other) {
        return this.x * other.x + this.y * other.y + this.z * other.z;
    }

    public Vec3 crossProduct(Vec3 other) {
        return new Vec3(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
    }

    public double length() {
        return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    /** Returns a vector of length 1 in the same direction, or the zero vector for a very short one. */
    public Vec3 normalize() {
        double len = this.length();
        return len < 1.0E-4D ? new Vec3(0.0D, 0.0D, 0.0D) : new Vec3(this.x / len, this.y / len, this.z / len);
    }

    public double distanceSq(Vec3 other) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceTo(Vec3 other) {
        return Math.sqrt(this.distanceSq(other));
    }

    /** Rotates this vector in place about the x axis by the given angle in radians. */
    public void rotateAroundX(float angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double ny = this.y * cos + this.z * sin;
        double nz = this.z * cos - this.y * sin;
        this.y = ny;
        this.z = nz;
    }

    /** Rotates this vector in place about the y axis by the given angle in radians. */
    public void rotateAroundY(float angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double nx = this.x * cos + this.z * sin;
        double nz = this.z * cos - this.x * sin;
        this.x = nx;
        this.z = nz;
    }

    /**
     * Returns the point on the segment from this vector to end whose x equals value, or null when
     * the segment does not reach it.
     */
    public Vec3 getIntermediateWithXValue(Vec3 end, double value) {
        double dx = end.x - this.x;
        if (dx * dx < 1.0E-7D) {
            return null;
        }
        double t = (value - this.x) / dx;
        return t >= 0.0D && t <= 1.0D ? new Vec3(this.x + dx * t, this.y + (end.y - this.y) * t, this.z + (end.z - this.z) * t) : null;
    }

    public Vec3 getIntermediateWithYValue(Vec3 end, double value) {
        double dy = end.y - this.y;
        if (dy * dy < 1.0E-7D) {
            return null;
        }
        double t = (value - this.y) / dy;
        return t >= 0.0D && t <= 1.0D ? new Vec3(this.x + (end.x - this.x) * t, this.y + dy * t, this.z + (end.z - this.z) * t) : null;
    }

    public Vec3 getIntermediateWithZValue(Vec3 end, double value) {
        double dz = end.z - this.z;
        if (dz * dz < 1.0E-7D) {
            return null;
        }
        double t = (value - this.z) / dz;
        return t >= 0.0D && t <= 1.0D ? new Vec3(this.x + (end.x - this.x) * t, this.y + (end.y - this.y) * t, this.z + dz * t) : null;
    }

    public String toString() {
        return "(" + this.x + ", " + this.y + ", " + this.z + ")";
    }
}
