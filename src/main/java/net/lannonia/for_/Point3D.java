package net.lannonia.for_;

/**
 * An integer 3D point that can be used as a hash key.
 */
public class Point3D {
    public final int x;
    public final int y;
    public final int z;

    /**
     * Computed once in the constructor, which is valid because x, y and z are final.
     */
    private final int hash;

    /** Negative while no index has been assigned */
    public int index = -1;

    float cachedX;
    float cachedY;
    float cachedZ;

    Point3D next;

    public boolean dirty = false;

    /** Separator strings used in toString() */
    private static String[] SEPARATORS;

    static {
        initSeparators();
    }

    public Point3D(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        // For example, (1, 2, 3) packs to 2 | 256 | 50331648 = 50331906.
        this.hash = packCoords(x, y, z);
    }

    /**
     * Packs the coordinates into the int used as this point's hash code:
     * y in the low byte, x shifted by 8, z shifted by 24, plus sign flags for x and z.
     */
    public static int packCoords(int x, int y, int z) {
        // Distinct points can share a packed value, so equals also compares the coordinates.
        return (y & 0xFF)
            | ((x & 0x7FFF) << 8)
            | ((z & 0x7FFF) << 24)
            | (x >= 0 ? 0 : Integer.MIN_VALUE)
            | (z >= 0 ? 0 : 0x8000);
    }

    public float distanceTo(Point3D other) {
        float dx = other.x - x;
        float dy = other.y - y;
        float dz = other.z - z;
        return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Point3D) {
            Point3D other = (Point3D)o;
            // Comparing the hash first rejects most unequal points before the fields are checked.
            return this.hash == other.hash && x == other.x && y == other.y && z == other.z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    /** Returns true if this point has been assigned an index */
    public boolean hasIndex() {
        return index >= 0;
    }

    @Override
    public String toString() {
        // Produces the form "x, y, z". SEPARATORS is filled by the static block before any
        // instance exists.
        return x + SEPARATORS[0] + y + SEPARATORS[1] + z;
    }

    private static void initSeparators() {
        SEPARATORS = new String[] { ", ", ", " };
    }
}
