package net.zallenex.float_;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The minimap as a grid of equal tiles, each drawn by its own MapTileUpdater. The map thread
 * fills the tiles; lock wakes it when there is new work. Only tiles near the last refreshed area
 * are kept.
 */
public class MapGrid {
    public final int tileWidth;
    public final int tileHeight;
    public final List<MapTileUpdater> tiles = Collections.synchronizedList(new ArrayList<MapTileUpdater>());
    /** Set when a tile changed since the composite image was last built. */
    public boolean updated;
    /** The composite picture with the tiles copied over its background; may be null. */
    public TiledImage tiledImage;
    public final Object lock = new Object();
    private boolean enabled = true;
    private int viewMinX;
    private int viewMinZ;
    private int viewMaxX = -1;
    private int viewMaxZ = -1;

    public MapGrid(int tileWidth, int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    /** The start of the grid cell holding value: -1 with size 16 gives -16. */
    public static int alignToGrid(int value, int size) {
        return Math.floorDiv(value, size) * size;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * Makes the given area the one in view and redraws every tile in it from scratch; tiles
     * wholly outside it are dropped by the map thread. y bounds are not used by a flat map.
     */
    public void refreshArea(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.viewMinX = minX;
        this.viewMinZ = minZ;
        this.viewMaxX = maxX;
        this.viewMaxZ = maxZ;
        synchronized (this.tiles) {
            for (MapTileUpdater tile : this.tiles) {
                if (!tile.isOutOfView()) {
                    tile.clear();
                }
            }
        }
        this.updated = true;
    }

    /** Whether the rectangle overlaps the area in view. */
    boolean inView(int x, int z, int width, int height) {
        return x <= this.viewMaxX && x + width > this.viewMinX && z <= this.viewMaxZ && z + height > this.viewMinZ;
    }

    /** Copies a width by height block of pixels from source at (sx, sy) to target at (dx, dy). */
    public void copyTileRegion(BufferedImage target, int dx, int dy, BufferedImage source, int sx, int sy, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] pixels = source.getRGB(sx, sy, width, height, null, 0, width);
        target.setRGB(dx, dy, width, height, pixels, 0, width);
    }
}
