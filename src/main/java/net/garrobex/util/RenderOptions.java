package net.garrobex.util;

/**
 * Settings of the world overlays: the colour of the world border and grid lines, and the size and
 * offset of the grid drawn over the ground.
 */
public final class RenderOptions {
    /** 0xRRGGBB colour of the border and grid lines. */
    public static final Value overlayColor = new Value(0xFFFFFF);
    /** Grid cell size in blocks. */
    public static final Value gridSize = new Value(16);
    public static final Value gridOffsetX = new Value(0);
    public static final Value gridOffsetZ = new Value(0);

    private RenderOptions() {
    }

    public static class Value {
        public int value;

        public Value(int value) {
            this.value = value;
        }
    }
}
