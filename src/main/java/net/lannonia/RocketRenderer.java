package net.lannonia;

/**
 * Draws a rocket as its box, textured with /item/rocket.png.
 */
public class RocketRenderer extends TexturedBoxRenderer {
    public RocketRenderer() {
        super("/item/rocket.png", 0.3F);
    }
}
