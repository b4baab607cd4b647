package net.lannonia;

/**
 * Draws a fishing hook as its icon facing the camera.
 */
public class FishingHookRenderer extends ThrownItemRenderer {
    public FishingHookRenderer() {
        super(55);
    }
}
