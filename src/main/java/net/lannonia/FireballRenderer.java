package net.lannonia;

/**
 * Draws a fireball as the fire charge icon, at the size it is given.
 */
public class FireballRenderer extends ThrownItemRenderer {
    public FireballRenderer(float size) {
        super(46);
        this.scale = size;
    }
}
