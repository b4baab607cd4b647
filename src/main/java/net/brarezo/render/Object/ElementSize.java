package net.brarezo.render.Object;

import net.ui.DrawHelper;

/**
 * Fills the box with a vertical gradient from the start color at the top to the end color at
 * the bottom.
 */
public class ElementSize implements Drawable {

    public int startColor;
    public int endColor;

    public ElementSize(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, int width, int height) {
        draw.drawGradientRect(x, y, x + width, y + height, startColor, endColor);
    }

    @Override
    public void draw(DrawHelper draw, double x, double y, double width, double height) {
        draw(draw, (int) x, (int) y, (int) width, (int) height);
    }
}
