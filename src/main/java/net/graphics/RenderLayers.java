package net.graphics;

/**
 * The passes tiles are drawn in: solid tiles first, then translucent ones (glass, portals,
 * water) over them.
 */
public final class RenderLayers {
    public static final int solid = 0;
    public static final int translucent = 1;

    private RenderLayers() {
    }
}
