package net.lannonia;

/**
 * Draws a painting as its box, textured with /art/kz.png.
 */
public class PaintingRenderer extends TexturedBoxRenderer {
    public PaintingRenderer() {
        super("/art/kz.png", 0.0F);
    }
}
