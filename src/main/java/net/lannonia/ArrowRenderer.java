package net.lannonia;

/**
 * Draws an arrow as its icon facing the camera.
 */
public class ArrowRenderer extends ThrownItemRenderer {
    public ArrowRenderer() {
        super(37);
    }
}
