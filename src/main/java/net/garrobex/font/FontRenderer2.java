package net.garrobex.font;

import net.lannonia.TextureLoader;

import org.lwjgl.opengl.GL11;

/**
 * Base of the text renderers: measures and draws strings in a loaded font. Subclasses give the
 * glyph drawing; the plain, shadowed and unshadowed draws all go through renderString.
 */
public abstract class FontRenderer2 {
    protected final TextureLoader textureLoader;
    /** Pixels between two wrapped lines. */
    protected int lineHeight = 9;
    /** Size in pixels of one glyph cell of the font image. */
    protected int charSize = 8;
    /** Texture of the emoji sheet, once loaded. */
    protected int wideCharTexture = -1;
    private static final String WIDE_CHAR_SHEET = "/font/emoji.png";

    protected FontRenderer2(TextureLoader textureLoader) {
        this.textureLoader = textureLoader;
    }

    /** Height of one line of text, spacing included. */
    public abstract int getFontHeight();

    /** Height of the glyphs above the baseline. */
    public abstract int getBaseHeight();

    /** Whether the plain drawString adds a shadow. */
    public abstract boolean isShadowEnabled();

    public abstract int getStringWidth(String text);

    /** Draws text at (x, y) in the 0xRRGGBB colour, with a darker copy behind it when shadow is set. */
    public abstract void renderString(String text, float x, float y, int color, boolean shadow);

    /**
     * Whether c starts an emoji: the high half of a surrogate pair, whose low half picks the
     * picture.
     */
    public boolean isWideChar(char c) {
        return c == '\uD83D';
    }

    /** Pen advance of one emoji: its 8-pixel picture and a pixel of space. */
    public float getWideCharWidth() {
        return 9.0F;
    }

    /**
     * Draws the emoji whose low surrogate is low at (x, y) from a 32 by 32 sheet of 16-pixel
     * cells, scaled to 8 pixels, and returns the pen advance. The sheet stays bound afterwards.
     */
    public float drawWideChar(float x, float y, char low) {
        if (this.wideCharTexture < 0) {
            this.wideCharTexture = this.textureLoader.getTexture(WIDE_CHAR_SHEET);
        }
        int index = (low - 0xDC00) & 1023;
        float u = (index % 32) / 32.0F;
        float v = (index / 32) / 32.0F;
        float cell = 1.0F / 32.0F;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.wideCharTexture);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u, v);
        GL11.glVertex2f(x, y);
        GL11.glTexCoord2f(u, v + cell);
        GL11.glVertex2f(x, y + 8.0F);
        GL11.glTexCoord2f(u + cell, v + cell);
        GL11.glVertex2f(x + 8.0F, y + 8.0F);
        GL11.glTexCoord2f(u + cell, v);
        GL11.glVertex2f(x + 8.0F, y);
        GL11.glEnd();
        return this.getWideCharWidth();
    }

    /** Height of text wrapped at wrapWidth pixels: one font height per line it takes. */
    public int getWrappedHeight(String text, int wrapWidth) {
        int lines = 0;
        for (String paragraph : text.split("\n", -1)) {
            int lineWidth = 0;
            ++lines;
            for (String word : paragraph.split(" ")) {
                int width = this.getStringWidth(word + " ");
                if (lineWidth > 0 && lineWidth + width > wrapWidth) {
                    ++lines;
                    lineWidth = 0;
                }
                lineWidth += width;
            }
        }
        return lines * this.getFontHeight();
    }

    public void drawString(String text, int x, int y, int color) {
        this.renderString(text, x, y, color, this.isShadowEnabled());
    }

    /** Draws text; background puts a dark box behind it where the font supports one. */
    public void drawString(String text, int x, int y, int color, boolean background) {
        this.drawString(text, x, y, color);
    }

    public void drawStringWithShadow(String text, int x, int y, int color) {
        this.renderString(text, x, y, color, true);
    }

    public void drawStringNoShadow(String text, int x, int y, int color) {
        this.renderString(text, x, y, color, false);
    }
}
