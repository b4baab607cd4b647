package net.lannonia;

/**
 * Draws a minecart as its box, textured with /item/cart.png.
 */
public class MinecartRenderer extends TexturedBoxRenderer {
    public MinecartRenderer() {
        super("/item/cart.png", 0.5F);
    }
}
