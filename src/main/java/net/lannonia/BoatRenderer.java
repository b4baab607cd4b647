package net.lannonia;

/**
 * Draws a boat as its box, textured with /item/boat.png.
 */
public class BoatRenderer extends TexturedBoxRenderer {
    public BoatRenderer() {
        super("/item/boat.png", 0.5F);
    }
}
