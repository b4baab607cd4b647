package net.lannonia;

/**
 * Draws an experience orb as its icon facing the camera.
 */
public class XpOrbRenderer extends ThrownItemRenderer {
    public XpOrbRenderer() {
        super(126);
    }
}
