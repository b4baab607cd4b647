package net.lannonia;

/**
 * Draws a wisp as its icon facing the camera.
 */
public class WispRenderer extends ThrownItemRenderer {
    public WispRenderer() {
        super(127);
    }
}
