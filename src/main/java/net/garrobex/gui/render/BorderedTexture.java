package net.garrobex.gui.render;

import net.brarezo.render.Object.Drawable;
import net.ui.DrawHelper;

/**
 * Draws a region of the bound texture stretched over any box while its border keeps its size:
 * the corners are copied as they are, the edges stretch along one axis and the middle along
 * both.
 */
public class BorderedTexture implements Drawable {
    private final int u;
    private final int v;
    private final int width;
    private final int height;
    private final int border;

    public BorderedTexture(int u, int v, int width, int height, int border) {
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
        this.border = border;
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, int w, int h) {
        int b = this.border;
        int innerW = this.width - 2 * b;
        int innerH = this.height - 2 * b;
        int boxW = Math.max(0, w - 2 * b);
        int boxH = Math.max(0, h - 2 * b);
        // corners
        draw.drawTexturedRect(x, y, this.u, this.v, b, b);
        draw.drawTexturedRect(x + w - b, y, this.u + this.width - b, this.v, b, b);
        draw.drawTexturedRect(x, y + h - b, this.u, this.v + this.height - b, b, b);
        draw.drawTexturedRect(x + w - b, y + h - b, this.u + this.width - b, this.v + this.height - b, b, b);
        // edges
        draw.drawTexturedRectRegion(x + b, y, boxW, b, this.u + b, this.v, innerW, b);
        draw.drawTexturedRectRegion(x + b, y + h - b, boxW, b, this.u + b, this.v + this.height - b, innerW, b);
        draw.drawTexturedRectRegion(x, y + b, b, boxH, this.u, this.v + b, b, innerH);
        draw.drawTexturedRectRegion(x + w - b, y + b, b, boxH, this.u + this.width - b, this.v + b, b, innerH);
        // middle
        draw.drawTexturedRectRegion(x + b, y + b, boxW, boxH, this.u + b, this.v + b, innerW, innerH);
    }

    @Override
    public void draw(DrawHelper draw, double x, double y, double w, double h) {
        this.draw(draw, (int) x, (int) y, (int) w, (int) h);
    }
}
