package net.lannonia;

/**
 * Draws a banner as its box, textured with /item/banner.png.
 */
public class BannerRenderer extends TexturedBoxRenderer {
    public BannerRenderer() {
        super("/item/banner.png", 0.0F);
    }
}
