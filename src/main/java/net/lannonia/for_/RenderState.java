package net.lannonia.for_;

import java.awt.image.BufferedImage;

import net.lannolor.feature.World;

public class RenderState {
    public BufferedImage image;
    public World level;
    public int chunkX;
    public int chunkY;
    public boolean dirty = false;
    public boolean loaded = false;

    public int ticks = 0;
    public boolean visible = false;

    /**
     * image and loaded are not set here and keep their field defaults.
     */
    public RenderState(World level, int chunkX, int chunkY) {
        this.level = level;
        this.reset(chunkX, chunkY);
    }

    /**
     * Only dirty, ticks, visible and the chunk coordinates are reset. image, loaded and level are
     * kept.
     */
    public void reset(int chunkX, int chunkY) {
        this.dirty = false;
        this.chunkX = chunkX;
        this.chunkY = chunkY;
        this.ticks = 0;
        this.visible = false;
    }

    /**
     * Same as reset, but also swaps the level.
     */
    public void resetWithLevel(World level, int chunkX, int chunkY) {
        this.level = level;
        this.reset(chunkX, chunkY);
    }
}
