package net.zallenex.float_;

import java.awt.image.BufferedImage;
import java.util.LinkedList;

import net.lannonia.for_.MapColor;

/**
 * One tile of the minimap at (x, y) in map coordinates. Block changes are queued and drawn one
 * by one into tileImage by the map thread.
 */
public class MapTileUpdater {
    public final int x;
    public final int y;
    public final BufferedImage tileImage;
    private final MapGrid grid;
    private final LinkedList<int[]> updates = new LinkedList<int[]>();
    private boolean dirty;

    public MapTileUpdater(MapGrid grid, int x, int y) {
        this.grid = grid;
        this.x = x;
        this.y = y;
        this.tileImage = new BufferedImage(grid.tileWidth, grid.tileHeight, BufferedImage.TYPE_INT_ARGB);
    }

    /** Queues a block of the given id and metadata for the map cell (cellX, cellY). */
    public synchronized void enqueueRect(int id, int metadata, int cellX, int cellY) {
        this.updates.add(new int[]{id, metadata, cellX, cellY});
    }

    public synchronized boolean hasPendingUpdates() {
        return !this.updates.isEmpty();
    }

    /** Draws the next queued block; false when there was none. */
    public boolean processUpdates() {
        int[] update;
        synchronized (this) {
            update = this.updates.poll();
        }
        if (update == null) {
            return false;
        }
        int px = Math.floorMod(update[2] - this.x, this.grid.tileWidth);
        int py = Math.floorMod(update[3] - this.y, this.grid.tileHeight);
        this.tileImage.setRGB(px, py, colorOf(update[0], update[1]));
        this.dirty = true;
        return true;
    }

    /**
     * Air is clear; any other block takes one of the map colours by its id, darker for higher
     * metadata.
     */
    private static int colorOf(int id, int metadata) {
        if (id == 0) {
            return 0;
        }
        int rgb = MapColor.VALUES[1 + id % 13].colorValue;
        int shade = 255 - (metadata & 3) * 24;
        int r = (rgb >> 16 & 255) * shade / 255;
        int g = (rgb >> 8 & 255) * shade / 255;
        int b = (rgb & 255) * shade / 255;
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    /** Empties the tile and its queue, ready to be drawn again. */
    public synchronized void clear() {
        this.updates.clear();
        for (int i = 0; i < this.tileImage.getWidth(); ++i) {
            for (int j = 0; j < this.tileImage.getHeight(); ++j) {
                this.tileImage.setRGB(i, j, 0);
            }
        }
        this.dirty = true;
    }

    public boolean isOutOfView() {
        return !this.grid.inView(this.x, this.y, this.grid.tileWidth, this.grid.tileHeight);
    }

    /** Marks the composite for rebuilding if this tile changed since the last redraw. */
    public void redraw() {
        if (this.dirty) {
            this.dirty = false;
            if (this.grid.tiledImage != null) {
                this.grid.tiledImage.dirty = true;
            }
        }
    }
}
