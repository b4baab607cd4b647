package net.lannonia;

/**
 * Draws a cannon as its box, textured with /item/cannon.png.
 */
public class CannonRenderer extends TexturedBoxRenderer {
    public CannonRenderer() {
        super("/item/cannon.png", 0.5F);
    }
}
