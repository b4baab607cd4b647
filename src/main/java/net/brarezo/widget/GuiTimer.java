/*
 * Draws a square map through the MapContext, centred in the widget and around the position of
 * xab.StringObject.ôÔ0000 shifted by offsetX and offsetZ. When that object or xab.StringObject is
 * null, only the background is drawn.
 */
package net.brarezo.widget;

import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.zallenex.float_.MapContext;

import org.lwjgl.opengl.GL11;

/**
 * A map of the land around the player, drawn by the map context and centred on the player plus
 * an offset in blocks.
 */
public class GuiTimer extends Button {

    protected final MapContext context;
    protected int offsetX;
    protected int offsetZ;

    public GuiTimer(int id, MapContext context, int x, int y, int offsetX, int offsetZ, int width, int height, String label) {
        super(id, x, y, width, height, label);
        this.context = context;
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
    }

    public void setOffset(int offsetX, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
    }

    @Override
    public void render(Minecraft minecraft, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        this.drawStateRenderer(this.getState(mouseX, mouseY));
        if (xab.StringObject == null || xab.StringObject.ôÔ0000 == null) {
            return;
        }
        // Width 100 and height 60 give a 60-pixel map, moved 20 pixels right to centre it.
        int size = Math.min(this.width, this.height);
        GL11.glPushMatrix();
        GL11.glTranslatef(this.posX + (this.width - size) / 2.0F, this.posY + (this.height - size) / 2.0F, 0.0F);
        // Subtracting size / 2 puts the map's start corner half a side back from the centre point;
        // size 61 gives 30 by integer division.
        this.context.drawMap(this, (float) (xab.StringObject.ôÔ0000.posX + this.offsetX - size / 2), (float) (xab.StringObject.ôÔ0000.posZ + this.offsetZ - size / 2), size, null);
        GL11.glPopMatrix();
    }

    @Override
    protected Button createCopy() {
        return new GuiTimer(this.id, this.context, this.posX, this.posY, this.offsetX, this.offsetZ, this.width, this.height, this.label);
    }
}
