package net.lannonia;

/**
 * Draws a primed bomb as its box, textured with /terrain.png.
 */
public class PrimedBombRenderer extends TexturedBoxRenderer {
    public PrimedBombRenderer() {
        super("/terrain.png", 0.5F);
    }
}
