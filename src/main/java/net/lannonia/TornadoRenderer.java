package net.lannonia;

/**
 * Draws a tornado as its icon facing the camera.
 */
public class TornadoRenderer extends ThrownItemRenderer {
    public TornadoRenderer() {
        super(128);
    }
}
