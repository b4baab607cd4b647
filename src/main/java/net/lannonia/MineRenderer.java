package net.lannonia;

/**
 * Draws a mine as its box, textured with /item/mine.png.
 */
public class MineRenderer extends TexturedBoxRenderer {
    public MineRenderer() {
        super("/item/mine.png", 0.3F);
    }
}
