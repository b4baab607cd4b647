package net.brironor.util;

/** Three ints read together from a GUI description: x, a colour and y. */
public class IntTriple {

    public final int x;
    public final int color;
    public final int y;

    public IntTriple(int x, int color, int y) {
        this.x = x;
        this.color = color;
        this.y = y;
    }
}
