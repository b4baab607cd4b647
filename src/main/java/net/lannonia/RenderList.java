package net.lannonia;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;

import org.lwjgl.opengl.GL11;

/**
 * Display lists of the chunks that share one origin, drawn together under one translation
 * relative to the camera. The origin is the 1024-block cell of the chunks' positions (their
 * meshes are built relative to it), so the four lists cover every chunk in view.
 */
public class RenderList {
    private int posX;
    private int posY;
    private int posZ;
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    private final IntBuffer lists = BufferUtils.createIntBuffer(65536);
    private boolean valid;
    private boolean compiled;

    public void setup(int x, int y, int z, double cameraX, double cameraY, double cameraZ) {
        this.valid = true;
        this.lists.clear();
        this.posX = x & ~1023;
        this.posY = y & ~1023;
        this.posZ = z & ~1023;
        this.offsetX = cameraX;
        this.offsetY = cameraY;
        this.offsetZ = cameraZ;
    }

    public boolean isAt(int x, int y, int z) {
        return this.valid && (x & ~1023) == this.posX && (y & ~1023) == this.posY && (z & ~1023) == this.posZ;
    }

    public void addGLRenderList(int list) {
        this.lists.put(list);
        if (this.lists.remaining() == 0) {
            this.callLists();
        }
    }

    public void callLists() {
        if (!this.valid) {
            return;
        }
        if (!this.compiled) {
            this.lists.flip();
            this.compiled = true;
        }
        if (this.lists.remaining() > 0) {
            GL11.glPushMatrix();
            GL11.glTranslatef((float)(this.posX - this.offsetX), (float)(this.posY - this.offsetY), (float)(this.posZ - this.offsetZ));
            GL11.glCallLists(this.lists);
            GL11.glPopMatrix();
        }
    }

    public void reset() {
        this.valid = false;
        this.compiled = false;
    }
}
