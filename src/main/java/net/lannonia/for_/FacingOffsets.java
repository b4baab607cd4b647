package net.lannonia.for_;

/**
 * Unit steps for the six facings: 0 down, 1 up, 2 north (-z), 3 south (+z), 4 west (-x),
 * 5 east (+x).
 */
public class FacingOffsets {
    public static final int[] offsetX = new int[] {0, 0, 0, 0, -1, 1};
    public static final int[] offsetY = new int[] {-1, 1, 0, 0, 0, 0};
    public static final int[] offsetZ = new int[] {0, 0, -1, 1, 0, 0};
}
