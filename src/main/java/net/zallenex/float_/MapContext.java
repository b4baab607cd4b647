/*
 * Draws a square of minimap onto the screen. drawMap first makes sure a live MiniMapThread is
 * working on the shared MapGrid and asks it to refresh the area about to be shown. It then samples
 * the grid's tiles pixel by pixel into an ARGB array, uploads that array into one reused OpenGL
 * texture and draws it as a quad. pixelAt and the map thread share the grid's tile list, so
 * lookups hold that list's lock.
 */
package net.zallenex.float_;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import net.minecraft.client.Minecraft;
import net.ui.DrawHelper;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Draws the part of the minimap around a point for the given game. The map tiles come from a
 * MapGrid kept up to date by its MiniMapThread, which starts on the first draw.
 */
public class MapContext {
    private static final int TILE_SIZE = 64;
    private final Minecraft minecraft;
    private final MapGrid grid = new MapGrid(TILE_SIZE, TILE_SIZE);
    private MiniMapThread thread;
    /** Map units per screen pixel. */
    private float scale = 1.0F;
    private int textureId = -1;

    public MapContext(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Minecraft getMinecraft() {
        return this.minecraft;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public MapGrid getGrid() {
        return this.grid;
    }

    /**
     * Draws size by size pixels of map starting at map point (startX, startZ), at the current
     * scale. A mask, when given, holds the alpha of each pixel as mask[x][y].
     */
    public void drawMap(DrawHelper draw, double startX, double startZ, int size, int[][] mask) {
        // A thread that has ended is replaced here, so map work resumes on the next draw.
        if (this.thread == null || !this.thread.isAlive()) {
            this.thread = new MiniMapThread(this.grid);
            this.thread.setDaemon(true);
            this.thread.start();
        }
        int minX = (int) Math.floor(startX);
        int minZ = (int) Math.floor(startZ);
        // The refresh area covers every map point the pixels can reach: startX 10.5, size 64 and
        // scale 2 give minX 10 and maxX ceil(138.5) = 139.
        int maxX = (int) Math.ceil(startX + size * this.scale);
        int maxZ = (int) Math.ceil(startZ + size * this.scale);
        this.thread.queueTileRefresh(minX, minZ, maxX, maxZ);
        int[] pixels = new int[size * size];
        for (int py = 0; py < size; ++py) {
            for (int px = 0; px < size; ++px) {
                // Pixel px reads map point floor(startX + px * scale), so a scale of 0.5 shows
                // each map point as two pixels.
                int mapX = (int) Math.floor(startX + px * this.scale);
                int mapZ = (int) Math.floor(startZ + py * this.scale);
                int rgb = this.pixelAt(mapX, mapZ);
                if (mask != null) {
                    // The mask scales the tile's own alpha: 255 with a mask value of 128 gives 255
                    // * 128 / 255 = 128, and a transparent pixel stays 0.
                    int alpha = (rgb >>> 24) * (mask[px][py] & 255) / 255;
                    rgb = alpha << 24 | rgb & 0xFFFFFF;
                }
                pixels[px + py * size] = rgb;
            }
        }
        this.upload(pixels, size);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
        GL11.glBegin(GL11.GL_QUADS);
        // Texture row 0 goes to y 0, so the top row of pixels is drawn at the top of the quad,
        // which spans 0 to size in the current coordinates.
        GL11.glTexCoord2f(0.0F, 0.0F);
        GL11.glVertex2f(0.0F, 0.0F);
        GL11.glTexCoord2f(0.0F, 1.0F);
        GL11.glVertex2f(0.0F, size);
        GL11.glTexCoord2f(1.0F, 1.0F);
        GL11.glVertex2f(size, size);
        GL11.glTexCoord2f(1.0F, 0.0F);
        GL11.glVertex2f(size, 0.0F);
        GL11.glEnd();
    }

    private int pixelAt(int mapX, int mapZ) {
        // alignToGrid floors, so mapX -1 falls in the tile starting at -64 and is read at column
        // 63 of its image.
        int tileX = MapGrid.alignToGrid(mapX, TILE_SIZE);
        int tileZ = MapGrid.alignToGrid(mapZ, TILE_SIZE);
        synchronized (this.grid.tiles) {
            for (MapTileUpdater tile : this.grid.tiles) {
                if (tile.x == tileX && tile.y == tileZ) {
                    return tile.tileImage.getRGB(mapX - tileX, mapZ - tileZ);
                }
            }
        }
        // A point no tile covers reads as 0, fully transparent.
        return 0;
    }

    private void upload(int[] pixels, int size) {
        // The texture id is made on the first upload and kept; -1 means none yet.
        if (this.textureId < 0) {
            this.textureId = GL11.glGenTextures();
        }
        IntBuffer buffer = ByteBuffer.allocateDirect(pixels.length * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        buffer.put(pixels).flip();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
        // With GL_NEAREST as the min filter the texture needs no mipmaps to be complete, and map
        // pixels stay sharp.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        // GL_BGRA with GL_UNSIGNED_INT_8_8_8_8_REV reads each int as 0xAARRGGBB, the layout getRGB
        // returns, so no channel swapping is needed.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, size, size, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
    }
}
