package net.lannonia;

/**
 * Draws a firework as its icon facing the camera.
 */
public class FireworkRenderer extends ThrownItemRenderer {
    public FireworkRenderer() {
        super(145);
    }
}
