package net.lannonia;

/**
 * Draws a wagon as its box, textured with /item/cart.png.
 */
public class WagonRenderer extends TexturedBoxRenderer {
    public WagonRenderer() {
        super("/item/cart.png", 0.7F);
    }
}
