package net.brironor.render.models.scale;

/**
 * How a tile is drawn this frame, filled by the tile and read by its renderer: the brightness of
 * each face (0-5) and of the block itself (6), what is shown and how it is turned.
 */
public class PlacementState {

    public int[] brightness = new int[7];
    public boolean visible = true;
    public int mode;
    public int renderMode;
    public int metadata;
    public int textureIndex;
    public boolean mirrored;
    public int rotation;
    /** Shift of the drawing from the block position, in blocks. */
    public double offsetX;
    public double offsetY;
    public double offsetZ;
    public int range;
    public int count;
    /** Extra values a renderer keeps with the state, such as slot contents. */
    public Integer[] values;
    /** Progress of the tile's animation cycle. */
    public float progress;
    /** Ticks until the animation resets; -1 stops it. */
    public int resetTicks;

    public PlacementState() {
    }

    public PlacementState(Integer[] values, boolean visible) {
        this.values = values;
        this.visible = visible;
    }

    /** Draws what the state shows besides the block model (the tile's own parts); nothing by default. */
    public void render() {
    }
}
