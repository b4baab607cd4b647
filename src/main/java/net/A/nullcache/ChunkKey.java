package net.A.nullcache;

/**
 * One long that identifies a chunk by its coordinates: x in the low half, z in the high half.
 */
public class ChunkKey {

    public static long pack(int chunkX, int chunkZ) {
        return (chunkX & 0xffffffffL) | (chunkZ & 0xffffffffL) << 32;
    }

    public static int unpackX(long key) {
        return (int) key;
    }

    public static int unpackZ(long key) {
        return (int) (key >>> 32);
    }
}
