package net.zallenex.util;

/**
 * Work arrays for the generation layers. Each call gets its own array: callers keep the result
 * as their output and never hand it back, so nothing may be shared between calls.
 */
public final class IntArrays {

    private IntArrays() {
    }

    /** A zeroed array of the given length. */
    public static int[] getArray(int length) {
        return new int[length];
    }
}
