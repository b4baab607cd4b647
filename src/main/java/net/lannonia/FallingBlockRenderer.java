package net.lannonia;

/**
 * Draws a falling block as its box, textured with /terrain.png.
 */
public class FallingBlockRenderer extends TexturedBoxRenderer {
    public FallingBlockRenderer() {
        super("/terrain.png", 0.5F);
    }
}
