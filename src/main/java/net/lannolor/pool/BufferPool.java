package net.lannolor.pool;

/**
 * Hands back the work arrays of one biome map query before the next one starts. The layers get
 * fresh arrays from IntArrays for every call and keep none, so there is nothing held to return.
 */
public class BufferPool {
    public static void releaseAll() {
    }
}
