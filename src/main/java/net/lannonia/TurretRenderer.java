package net.lannonia;

/**
 * Draws a turret as its box, textured with /item/turret.png.
 */
public class TurretRenderer extends TexturedBoxRenderer {
    public TurretRenderer() {
        super("/item/turret.png", 0.5F);
    }
}
