package net.lannolor.position;

/**
 * A chunk column by its chunk x and z.
 */
public class ColumnCoord {
    public final int x;
    public final int z;

    public ColumnCoord(int x, int z) {
        this.x = x;
        this.z = z;
    }
}
