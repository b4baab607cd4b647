package net.brironor.tile.data;

/**
 * A tile that takes the working values the server sends for it (burn time, progress, slot contents).
 */
public interface DataReceiver {

    /** Takes the values in the order the tile defines them. */
    void setData(int[] values);
}
