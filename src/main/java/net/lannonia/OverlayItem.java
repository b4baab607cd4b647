package net.lannonia;

/**
 * Marks an item that draws an overlay on the screen while it is held.
 */
public interface OverlayItem {
}
