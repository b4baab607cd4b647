package net.lannonia;

/**
 * Draws a beam as its icon facing the camera.
 */
public class BeamRenderer extends ThrownItemRenderer {
    public BeamRenderer() {
        super(112);
    }
}
