/*
 * Defines a mutable integer block coordinate with value equality and an ordering by y, then z,
 * then x. It also gives Euclidean distances and builds neighbouring positions. offset and above
 * return new objects and leave this one unchanged.
 */
package net.A.nullcache;

public class BlockPos implements Comparable {

    public int x;
    public int y;
    public int z;

    public BlockPos() {
    }

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Reads the position from text holding its three coordinates in order x, y, z, separated by
     * anything that is not part of a number (for example "10,64,-3" or "10 64 -3").
     */
    public BlockPos(String text) {
        // Runs of anything other than digits and minus signs separate the parts, and parts past
        // the third are ignored. Text such as "x10,64,-3" yields an empty first part, which makes
        // parseInt throw NumberFormatException.
        String[] parts = text.trim().split("[^-0-9]+");
        if (parts.length < 3) {
            throw new IllegalArgumentException(text);
        }
        this.x = Integer.parseInt(parts[0]);
        this.y = Integer.parseInt(parts[1]);
        this.z = Integer.parseInt(parts[2]);
    }

    public BlockPos(BlockPos other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BlockPos)) {
            return false;
        } else {
            BlockPos other = (BlockPos) obj;
            return this.x == other.x && this.y == other.y && this.z == other.z;
        }
    }

    @Override
    public int hashCode() {
        return this.x + this.z << 8 + this.y << 16;
    }

    public int compareOrder(BlockPos other) {
        // Example: (5,1,0) against (2,1,3) has equal y, so z decides: 0 - 3 = -3, and the first
        // position sorts earlier. The sign holds only while each difference fits in an int.
        return this.y == other.y ? (this.z == other.z ? this.x - other.x : this.z - other.z) : this.y - other.y;
    }

    public double distanceTo(int x, int y, int z) {
        int dx = this.x - x;
        int dy = this.y - y;
        int dz = this.z - z;
        // The squares are summed in int before conversion; (0,0,0) to (3,4,0) gives sqrt(25) =
        // 5.0.
        return Math.sqrt((double) (dx * dx + dy * dy + dz * dz));
    }

    public double distanceTo(BlockPos other) {
        return this.distanceTo(other.x, other.y, other.z);
    }

    @Override
    public int compareTo(Object obj) {
        // Any argument that is not a BlockPos throws ClassCastException here.
        return this.compareOrder((BlockPos) obj);
    }

    /** The neighbouring position one step in the given direction. */
    public BlockPos offset(net.zaldetec.Direction direction) {
        return new BlockPos(this.x + direction.offsetX, this.y + direction.offsetY, this.z + direction.offsetZ);
    }

    /** The position n blocks higher. */
    public BlockPos above(int n) {
        return new BlockPos(this.x, this.y + n, this.z);
    }
}
