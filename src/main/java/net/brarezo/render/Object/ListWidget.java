/*
 * Fills a box with one ARGB color, passing right and bottom as origin plus size; the double form
 * keeps fractional edges instead of truncating them.
 */
package net.brarezo.render.Object;

import net.ui.DrawHelper;

/**
 * Fills the box with one ARGB color.
 */
public class ListWidget implements Drawable {

    public int color;

    public ListWidget(int color) {
        this.color = color;
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, int width, int height) {
        draw.drawRect(x, y, x + width, y + height, color);
    }

    @Override
    public void draw(DrawHelper draw, double x, double y, double width, double height) {
        draw.drawRectDouble(x, y, x + width, y + height, color);
    }
}
