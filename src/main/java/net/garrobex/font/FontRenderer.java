/*
 * Draws text with OpenGL immediate mode and measures and word-wraps it to match, using two glyph
 * sources: a 16x16 sheet of 8x8 ASCII cells, and 256-character pages of 16x16 Unicode cells that
 * are loaded on first use. The constructor reads the font image and a per-character size table,
 * computes each ASCII cell's advance and fills a 32-entry colour palette. Every draw entry point
 * may reorder bidirectional text, then calls renderString, which sets the base colour and pen
 * position and hands off to renderStringAtPos. That loop applies § colour codes and sends each
 * character to drawGlyph, drawChar or the inherited wide-character path. The pen position (posX,
 * posY) and the cached boundTexture are shared by all these calls, so renderString resets them
 * before each pass.
 */
package net.garrobex.font;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.text.Bidi;
import java.util.Random;

import javax.imageio.ImageIO;

import net.lannonia.TextureLoader;
import net.lannonia.for_.CharFilter;
import net.minecraft.client.GameSettings;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class FontRenderer extends FontRenderer2
{
    /**
     * Advance in pixels for each of the 256 ASCII sheet cells: the rightmost lit column plus 2, so
     * a cell whose last lit column is 4 advances 6.
     */
    protected int[] charWidths;
    public int fontTexture;
    public Random random;
    /**
     * One byte per char value, read from strings[0]; the upper nibble is the first used column and
     * the lower nibble the last, and zero means the character has no glyph and is skipped.
     */
    private final byte[] glyphSizes;
    /**
     * Texture id for each 256-character Unicode page, or 0 until loadGlyphPage fills it.
     */
    private final int[] glyphTextures;
    /**
     * Packed 0xRRGGBB values: indexes 0-15 are the normal colours, 16-31 the matching shadow
     * colours.
     */
    private final int[] colorCodes;
    /**
     * Last texture handed to glBindTexture, kept so that consecutive glyphs from one texture are
     * bound only once.
     */
    private int boundTexture;
    /**
     * Pen position in draw units, moved right by each glyph drawn or skipped.
     */
    private float posX;
    private float posY;
    private boolean unicodeFlag;
    private boolean bidiFlag;
    
    public FontRenderer(final GameSettings settings, final String path, final TextureLoader textureLoader, final boolean unicodeFlag) {
        super(textureLoader);
        this.glyphTextures = new int[256];
        this.charWidths = new int[256];
        this.fontTexture = 0;
        this.lineHeight = 6;
        this.random = new Random();
        // The length 65536 covers every char value, so glyphSizes[c] is always in range.
        this.glyphSizes = new byte[65536];
        this.colorCodes = new int[32];
        this.unicodeFlag = unicodeFlag;
        BufferedImage imageLoader;
        try (InputStream imageStream = TextureLoader.class.getResourceAsStream(path);
             InputStream sizeStream = TextureLoader.class.getResourceAsStream(FontRenderer.strings[0])) {
            imageLoader = ImageIO.read(imageStream);
            int offset = 0;
            int count;
            // InputStream.read may return fewer bytes than asked for, so reading repeats until the
            // array is full or read returns 0 or -1; any bytes a short file leaves unread stay
            // zero and mean "no glyph".
            while (offset < this.glyphSizes.length && (count = sizeStream.read(this.glyphSizes, offset, this.glyphSizes.length - offset)) > 0) {
                offset += count;
            }
        }
        catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        final int width = imageLoader.getWidth();
        final int height = imageLoader.getHeight();
        final int[] pixels = new int[width * height];
        // Pixels are row-major, so the pixel at (x, y) sits at x + y * width.
        imageLoader.getRGB(0, 0, width, height, pixels, 0, width);
        // Measure each 8x8 glyph by scanning for its rightmost non-empty column
        for (int i = 0; i < 256; ++i) {
            final int column = i % 16;
            final int row = i / 16;
            // The scan starts at column 7, the last column of the 8-pixel cell, and moves left
            // until it finds a column with a lit pixel.
            int j = 7;
            while (j >= 0) {
                final int pixelX = column * 8 + j;
                boolean empty = true;
                int k = 0;
                while (k < 8 && empty) {
                    // A pixel counts as lit when its low byte (blue) is nonzero.
                    if ((pixels[pixelX + (row * 8 + k) * width] & 0xFF) > 0) {
                        empty = false;
                    }
                    ++k;
                }
                if (!empty) {
                    break;
                }
                --j;
            }
            // The space cell is forced to j = 2, giving it a width of 4. A fully blank cell ends
            // the scan with j = -1, giving it a width of 1.
            if (i == 32) {
                j = 2;
            }
            this.charWidths[i] = j + 2;
        }
        this.fontTexture = textureLoader.allocateTexture(imageLoader);
        // Colour codes 0-15, followed by their darkened shadow variants 16-31
        for (int index = 0; index < 32; ++index) {
            // Bit 3 adds 85 to every channel, and bits 2, 1 and 0 add 170 to red, green and blue.
            // Index 12 (binary 1100), for example, gives 255, 85, 85.
            final int base = (index >> 3 & 0x1) * 85;
            int red = (index >> 2 & 0x1) * 170 + base;
            int green = (index >> 1 & 0x1) * 170 + base;
            int blue = (index >> 0 & 0x1) * 170 + base;
            // Index 6 starts at 170, 170, 0 and becomes 255, 170, 0. Indexes 1 and 3 (and 17 and
            // 19) are replaced outright with fixed blue tones.
            if (index % 16 == 6) {
                red += 85;
            }
            else if (index % 16 == 1) {
                red = 60;
                green = 174;
                blue = 255;
            }
            else if (index % 16 == 3) {
                red = 30;
                green = 144;
                blue = 255;
            }
            if (settings.anaglyph) {
                // In anaglyph mode red becomes a 30/59/11 weighted grey, and green and blue each
                // mix in 30% of red.
                final int anaglyphRed = (red * 30 + green * 59 + blue * 11) / 100;
                final int anaglyphGreen = (red * 30 + green * 70) / 100;
                final int anaglyphBlue = (red * 30 + blue * 70) / 100;
                red = anaglyphRed;
                green = anaglyphGreen;
                blue = anaglyphBlue;
            }
            // Shadow entries are a quarter as bright, so 255 becomes 63.
            if (index >= 16) {
                red /= 4;
                green /= 4;
                blue /= 4;
            }
            this.colorCodes[index] = ((red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF));
        }
    }
    
    @Override
    public int getFontHeight() {
        // 9 when xab.StringObject.ifnew is 3.0f, otherwise 7.
        return (xab.StringObject.ifnew == 3.0f ? 8 : 6) + 1;
    }
    
    @Override
    public int getBaseHeight() {
        return xab.StringObject.ifnew == 3.0f ? 8 : 7;
    }
    
    @Override
    public boolean isShadowEnabled() {
        return false;
    }
    
    /**
     * Cell i lies at u = (i % 16) * 8, v = (i / 16) * 8 in a sheet treated as 128 units wide.
     * Index 65, for example, gives u = 8, v = 32. The quad is 0.01 narrower than the advance and
     * 7.99 tall, so it stops short of the neighbouring cell.
     */
    private void drawGlyph(final int charIndex) {
        final float u = charIndex % 16 * 8;
        final float v = charIndex / 16 * 8;
        if (this.boundTexture != this.fontTexture) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.fontTexture);
            this.boundTexture = this.fontTexture;
        }
        final float glyphWidth = this.charWidths[charIndex] - 0.01f;
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2f(u / 128.0f, v / 128.0f);
        GL11.glVertex3f(this.posX, this.posY, 0.0f);
        GL11.glTexCoord2f(u / 128.0f, (v + 7.99f) / 128.0f);
        GL11.glVertex3f(this.posX, this.posY + 7.99f, 0.0f);
        GL11.glTexCoord2f((u + glyphWidth) / 128.0f, v / 128.0f);
        GL11.glVertex3f(this.posX + glyphWidth, this.posY, 0.0f);
        GL11.glTexCoord2f((u + glyphWidth) / 128.0f, (v + 7.99f) / 128.0f);
        GL11.glVertex3f(this.posX + glyphWidth, this.posY + 7.99f, 0.0f);
        GL11.glEnd();
        this.posX += this.charWidths[charIndex];
    }
    
    /**
     * Pages 0 and 4 are read from the strings[1] pattern and every other page from strings[2];
     * %02X formats page 4 as "04". The new id is recorded as bound, so drawChar's following check
     * does not bind it again.
     */
    private void loadGlyphPage(final int page) {
        String format;
        if (page == 0 || page == 4) {
            format = String.format(FontRenderer.strings[1], page);
        }
        else {
            format = String.format(FontRenderer.strings[2], page);
        }
        BufferedImage imageLoader;
        try {
            imageLoader = ImageIO.read(TextureLoader.class.getResourceAsStream(format));
        }
        catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        this.glyphTextures[page] = this.textureLoader.allocateTexture(imageLoader);
        this.boundTexture = this.glyphTextures[page];
    }
    
    /**
     * Unicode cells are 16x16 in a 256-unit page, at u = (c % 16) * 16 + start and v = ((c & 0xFF)
     * / 16) * 16, and are drawn at half width to fit the 8-unit line. A size byte of 0x2D, for
     * example, gives start 2 and end 14: a 11.98-texel slice drawn 5.99 wide, and an advance of 12
     * / 2 + 1 = 7.
     */
    private void drawChar(final char c) {
        if (this.glyphSizes[c] == 0) {
            return;
        }
        final int page = c / 256;
        if (this.glyphTextures[page] == 0) {
            this.loadGlyphPage(page);
        }
        if (this.boundTexture != this.glyphTextures[page]) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.glyphTextures[page]);
            this.boundTexture = this.glyphTextures[page];
        }
        // Upper nibble is the first used column, lower nibble the last one
        final int startColumn = this.glyphSizes[c] >>> 4;
        final int endColumn = this.glyphSizes[c] & 0xF;
        final float start = startColumn;
        final float end = endColumn + 1;
        final float u = c % 16 * 16 + start;
        final float v = (c & 0xFF) / 16 * 16;
        final float glyphWidth = end - start - 0.02f;
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2f(u / 256.0f, v / 256.0f);
        GL11.glVertex3f(this.posX, this.posY, 0.0f);
        GL11.glTexCoord2f(u / 256.0f, (v + 15.98f) / 256.0f);
        GL11.glVertex3f(this.posX, this.posY + 7.99f, 0.0f);
        GL11.glTexCoord2f((u + glyphWidth) / 256.0f, v / 256.0f);
        GL11.glVertex3f(this.posX + glyphWidth / 2.0f, this.posY, 0.0f);
        GL11.glTexCoord2f((u + glyphWidth) / 256.0f, (v + 15.98f) / 256.0f);
        GL11.glVertex3f(this.posX + glyphWidth / 2.0f, this.posY + 7.99f, 0.0f);
        GL11.glEnd();
        this.posX += (end - start) / 2.0f + 1.0f;
    }
    
    @Override
    public void drawString(String text, final int x, final int y, final int color) {
        // The shadow pass runs first, offset by half a unit, so the main pass draws over it.
        if (this.bidiFlag) {
            text = this.reorderBidi(text);
        }
        this.renderString(text, x + 0.5f, y + 0.5f, color, true);
        this.renderString(text, x, y, color, false);
    }
    
    @Override
    public void drawStringNoShadow(String text, final int x, final int y, final int color) {
        if (this.bidiFlag) {
            text = this.reorderBidi(text);
        }
        this.renderString(text, x, y, color, false);
    }
    
    /**
     * Text is split into runs at the default left-to-right base direction (-2). reorderVisually
     * permutes only the runs array, not levels, so each reordered run finds its level by matching
     * its text against the original runs. If two runs have the same text, both take the level of
     * the first one.
     */
    private String reorderBidi(final String s) {
        if (s == null || !Bidi.requiresBidi(s.toCharArray(), 0, s.length())) {
            return s;
        }
        final Bidi bidi = new Bidi(s, -2);
        final byte[] levels = new byte[bidi.getRunCount()];
        final String[] runs = new String[levels.length];
        for (int i = 0; i < levels.length; ++i) {
            runs[i] = s.substring(bidi.getRunStart(i), bidi.getRunLimit(i));
            levels[i] = (byte)bidi.getRunLevel(i);
        }
        final String[] originalRuns = runs.clone();
        Bidi.reorderVisually(levels, 0, runs, 0, levels.length);
        final StringBuilder sb = new StringBuilder();
        for (int j = 0; j < runs.length; ++j) {
            byte level = levels[j];
            for (int k = 0; k < originalRuns.length; ++k) {
                if (originalRuns[k].equals(runs[j])) {
                    level = levels[k];
                    break;
                }
            }
            // Odd levels are right-to-left: reverse the run and mirror parentheses
            if ((level & 0x1) != 0x0) {
                for (int l = runs[j].length() - 1; l >= 0; --l) {
                    char c = runs[j].charAt(l);
                    if (c == '(') {
                        c = ')';
                    }
                    else if (c == ')') {
                        c = '(';
                    }
                    sb.append(c);
                }
            }
            else {
                sb.append(runs[j]);
            }
        }
        return sb.toString();
    }
    
    private void renderStringAtPos(final String text, final boolean shadow) {
        for (int i = 0; i < text.length(); ++i) {
            final char ch = text.charAt(i);
            // A § followed by a character selects a colour from the hex digits in strings[3],
            // matched case-insensitively; a digit that is not found becomes index 15. A § at the
            // very end of the text falls through and is drawn as a character.
            if (ch == '§' && i + 1 < text.length()) {
                int colorIndex = FontRenderer.strings[3].indexOf(text.toLowerCase().charAt(i + 1));
                if (colorIndex < 0 || colorIndex > 15) {
                    colorIndex = 15;
                }
                if (shadow) {
                    colorIndex += 16;
                }
                final int color = this.colorCodes[colorIndex];
                // glColor3f sets alpha to 1, so a colour code also drops any alpha that
                // renderString set.
                GL11.glColor3f((color >> 16) / 255.0f, (color >> 8 & 0xFF) / 255.0f, (color & 0xFF) / 255.0f);
                ++i;
            }
            else {
                final int indexOf = CharFilter.allowedCharacters.indexOf(ch);
                if (ch == ' ') {
                    this.posX += 3.0f;
                }
                else {
                    // A wide character uses the next char as well. The shadow pass only advances
                    // the pen. The main pass draws through the inherited drawWideChar and then
                    // records wideCharTexture as bound.
                    if (isWideChar(ch) && i < text.length() - 1) {
                        if (shadow) {
                            this.posX += this.getWideCharWidth();
                            ++i;
                        }
                        else {
                            this.posX += drawWideChar(this.posX, this.posY, text.charAt(++i));
                            this.boundTexture = wideCharTexture;
                        }
                    }
                    else if (indexOf > 0 && !this.unicodeFlag) {
                        this.drawGlyph(indexOf + 32);
                    }
                    else {
                        this.drawChar(ch);
                    }
                }
            }
        }
    }
    
    @Override
    public void renderString(final String str, float x, float y, final int color, final boolean shadow) {
        // Scaling by 4/3 and multiplying the coordinates by 0.75 keeps the text anchored at the
        // same screen point; y also moves up by 1. The glPushMatrix here is matched by the
        // glPopMatrix below, which runs even when str is null.
        if (xab.StringObject.ifnew == 3.0f) {
            GL11.glPushMatrix();
            GL11.glScalef(1.3333334f, 1.3333334f, 0.0f);
            x = (float)(x * 0.75);
            y = (float)(y * 0.75) - 1.0f;
        }
        if (str != null) {
            this.boundTexture = 0;
            int argb = 0;
            Label_0110: {
                // A colour whose top six alpha bits are all zero is treated as fully opaque:
                // 0x00FFFFFF becomes 0xFFFFFFFF.
                if ((color & 0xFC000000) != 0x0) {
                    argb = color;
                    break Label_0110;
                }
                argb = (color | 0xFF000000);
            }
            int drawColor = argb;
            if (shadow) {
                // Masking with 0xFCFCFC before the shift quarters each channel without bits
                // leaking into the channel below, so 0xFFFFFF becomes 0x3F3F3F; alpha is kept.
                drawColor = ((argb & 0xFCFCFC) >> 2 | (argb & 0xFF000000));
            }
            GL11.glColor4f((drawColor >> 16 & 0xFF) / 255.0f, (drawColor >> 8 & 0xFF) / 255.0f, (drawColor & 0xFF) / 255.0f, (drawColor >> 24 & 0xFF) / 255.0f);
            this.posX = x;
            this.posY = y;
            this.renderStringAtPos(str, shadow);
        }
        if (xab.StringObject.ifnew == 3.0f) {
            GL11.glPopMatrix();
        }
    }
    
    @Override
    public int getStringWidth(final String s) {
        if (s == null) {
            return 0;
        }
        double width = 0.0;
        for (int i = 0; i < s.length(); ++i) {
            final char ch = s.charAt(i);
            if (ch == '§') {
                ++i;
            }
            else if (ch == ' ') {
                width += 3.0;
            }
            else if (isWideChar(ch)) {
                width += this.getWideCharWidth();
                ++i;
            }
            else {
                final int indexOf = CharFilter.allowedCharacters.indexOf(ch);
                if (indexOf >= 0 && !this.unicodeFlag) {
                    width += this.charWidths[indexOf + 32];
                }
                else {
                    if (this.glyphSizes[ch] == 0) {
                        continue;
                    }
                    int start = this.glyphSizes[ch] >> 4;
                    double end = this.glyphSizes[ch] & 0xF;
                    width += (end + 1.0 - start) / 2.0 + 1.0;
                }
            }
        }
        if (xab.StringObject.ifnew == 3.0f) {
            width /= 0.75;
        }
        return (int)width;
    }
    
    public void drawSplitString(String text, final int x, final int y, final int wrapWidth, final int color) {
        if (this.bidiFlag) {
            text = this.reorderBidi(text);
        }
        this.drawSplitStringDefault(text, x, y, wrapWidth, color);
    }
    
    private void drawSplitStringDefault(final String s, final int x, final int y, final int wrapWidth, final int color) {
        this.wrapText(s, x, y, wrapWidth, color, false);
    }
    
    public void drawWrappedString(String text, final int x, final int y, final int wrapWidth, final int color, final boolean shadow) {
        if (this.bidiFlag) {
            text = this.reorderBidi(text);
        }
        this.wrapText(text, x, y, wrapWidth, color, shadow);
    }
    
    /**
     * When splitting on strings[4] gives more than one line, each line is wrapped on its own and y
     * moves down by getWrappedHeight. Otherwise words are packed greedily, and the last § code of
     * each emitted line is carried to the start of the next line through prefix.
     */
    private void wrapText(final String s, final int x, int y, final int wrapWidth, final int color, final boolean shadow) {
        final String[] lines = s.split(FontRenderer.strings[4]);
        if (lines.length > 1) {
            for (int i = 0; i < lines.length; ++i) {
                this.drawSplitStringDefault(lines[i], x, y, wrapWidth, color);
                y += this.getWrappedHeight(lines[i], wrapWidth);
            }
            return;
        }
        final String[] words = s.split(FontRenderer.strings[5]);
        int j = 0;
        // Formatting code carried over to the next wrapped line
        String prefix = FontRenderer.strings[6];
        while (j < words.length) {
            String line;
            // A word is added only while the line plus that word stays strictly narrower than
            // wrapWidth; each word is followed by a space.
            for (line = prefix + words[j++] + FontRenderer.strings[7]; j < words.length && this.getStringWidth(line + words[j]) < wrapWidth; line = line + words[j++] + FontRenderer.strings[8]) {}
            // A line still too wide is cut at the longest prefix that fits, and the rest is
            // carried on with prefix in front.
            while (this.getStringWidth(line) > wrapWidth) {
                int cut = 0;
                while (this.getStringWidth(line.substring(0, cut + 1)) <= wrapWidth) {
                    ++cut;
                }
                if (line.substring(0, cut).trim().length() > 0) {
                    final String substring = line.substring(0, cut);
                    if (substring.lastIndexOf(FontRenderer.strings[9]) >= 0) {
                        // prefix becomes § plus the character right after the last § in the
                        // emitted piece.
                        prefix = FontRenderer.strings[10] + substring.charAt(substring.lastIndexOf(FontRenderer.strings[11]) + 1);
                    }
                    this.renderString(substring, x, y, color, shadow);
                    y += this.lineHeight;
                }
                line = prefix + line.substring(cut);
            }
            if (this.getStringWidth(line.trim()) > 0) {
                if (line.lastIndexOf(FontRenderer.strings[12]) >= 0) {
                    prefix = FontRenderer.strings[13] + line.charAt(line.lastIndexOf(FontRenderer.strings[14]) + 1);
                }
                this.renderString(line, x, y, color, shadow);
                y += this.lineHeight;
            }
        }
    }
    
    /**
     * Takes effect from the next measurement or draw.
     */
    public void setUnicodeFlag(final boolean unicodeFlag) {
        this.unicodeFlag = unicodeFlag;
    }
    
    public void setBidiFlag(final boolean bidiFlag) {
        this.bidiFlag = bidiFlag;
    }
    
    /**
     * Resource paths for the size table and glyph pages, the colour-code digits, and the
     * separators wrapText uses.
     */
    private static String[] strings;
    
    private static void initStrings() {
        FontRenderer.strings = new String[] { "/fonts/terminal/glyph_sizes.bin", "/fonts/terminal/glyph_%02X.png", "/fonts/normal/glyph_%02X.png", "0123456789abcdef", "\n", " ", "", " ", " ", "§", "§", "§", "§", "§", "§" };
    }
    
    static {
        initStrings();
    }
}
