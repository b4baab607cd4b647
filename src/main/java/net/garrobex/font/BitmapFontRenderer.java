/*
 * Draws text from a font image laid out as a 16×16 grid of 8-pixel glyph cells. The constructor
 * measures each glyph's width, uploads the image as a texture, and compiles 256 glyph display
 * lists (each a textured quad followed by a shift right by that glyph's width) plus 32 colour
 * lists. drawString and renderString turn a string into display list ids queued in the shared
 * charBuffer, inserting a colour list for each '\247' code, and run the queue with glCallLists
 * whenever it fills and once at the end. Since every glyph list moves the matrix, calling them in
 * order lays the string out left to right. getStringWidth sums the same measured widths.
 */
package net.garrobex.font;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import net.lannonia.TextureLoader;
import net.lannonia.for_.CharFilter;
import net.minecraft.client.GameSettings;
import net.brironor.engine.DisplayListAllocator;
import net.brironor.util.BufferUtil;
import net.lannonia.for_.Tessellator;

import org.lwjgl.opengl.GL11;

public class BitmapFontRenderer extends FontRenderer2
{
    /**
     * Advance in pixels for each of the 256 glyph cells; the draw and width methods index it by
     * position in CharFilter.allowedCharacters, not by character code.
     */
    protected int[] charWidths;

    public int textureId;

    /**
     * First of 288 consecutive list ids: +0..255 are glyphs, +256..271 normal colours, +272..287
     * darkened colours.
     */
    private int displayListBase;

    /**
     * Queue of display list ids, shared by both draw methods and cleared at the start of each; it
     * holds 1024 entries and is run and cleared whenever it fills.
     */
    private IntBuffer charBuffer;

    /**
     * Two lookup strings mapping the character after '\247' to colour index 0–15; drawString uses
     * the first, renderString the second.
     */
    private static String[] colorCodes;

    /**
     * Loads the font image, measures each character and creates
     * display lists for each character and colour code.
     *
     * @param options The game options used to select the colour mode.
     *
     * @param fontImage The font image.
     *
     * @param loader The loader used to load the font image as a texture.
     */
    public BitmapFontRenderer(GameSettings options, String fontImage, TextureLoader loader)
    {
        super(loader);
        charSize = 8;
        charWidths = new int[256];
        textureId = 0;
        charBuffer = BufferUtil.createIntBuffer(1024);

        // read image
        BufferedImage img;
        // The path is resolved as a resource relative to TextureLoader; an IOException is rethrown
        // unchecked, so construction fails.
        try(InputStream in = TextureLoader.class.getResourceAsStream(fontImage))
        {
            img = ImageIO.read(in);
        }
        catch(IOException e)
        {
            throw new RuntimeException(e);
        }

        int imgWidth = img.getWidth();
        int imgHeight = img.getHeight();

        // measure the width of each character

        int[] pixels = new int[imgWidth * imgHeight];
        // Pixels are packed ARGB in row-major order, so pixel (x, y) is at x + y * imgWidth.
        img.getRGB(0, 0, imgWidth, imgHeight, pixels, 0, imgWidth);

        for(int ascii = 0; ascii < 256; ascii++)
        {
            // The cell is column ascii % 16, row ascii / 16; e.g. 65 → column 1, row 4, top-left
            // pixel (8, 32).
            int cx = ascii % 16;
            int cy = ascii / 16;

            int size = 7;
            // Scans the cell's columns from right (7) to left and stops at the first one with any
            // pixel set; an empty cell leaves size at -1.
            for(; size >= 0; size--)
            {
                int px = cx * 8 + size;
                boolean checkNextLine = true;
                for(int py = 0; py < 8 && checkNextLine; py++)
                {
                    int idx = px + (cy * 8 + py) * imgWidth;
                    // Only the lowest byte (blue channel) decides whether a pixel counts as ink.
                    int pixel = pixels[idx] & 255;
                    if(pixel > 0)
                    {
                        checkNextLine = false;
                    }
                }
                if(!checkNextLine)
                {
                    break;
                }
            }

            // Space gets a fixed width whatever its cell holds.
            if(ascii == 32)
            {
                size = 2;
            }
            // Width is the rightmost inked column plus 2, e.g. ink up to column 4 → 6, empty cell
            // → 1, space → 4.
            charWidths[ascii] = size + 2;
        }

        textureId = loader.allocateTexture(img);

        // 256 glyph lists followed by 32 colour lists in one consecutive block.
        displayListBase = DisplayListAllocator.genLists(256 + 32);
        Tessellator tessellator = Tessellator.INSTANCE;
        for(int i = 0; i < 256; i++)
        {
            GL11.glNewList(displayListBase + i, GL11.GL_COMPILE);
            tessellator.beginQuads();

            int x = i % 16 * 8;
            int y = i / 16 * 8;

            // A quad side of 7.99 rather than 8 keeps the texture coordinates just inside the cell
            // edge.
            float size = 7.99F;
            float uv = 0.00F;
            float vv = 0.00F;

            // Texture coordinates divide pixel positions by 128, so the image is taken to be 128
            // pixels square; uv and vv add no offset.
            float f11 = x / 128.0F + uv;
            float f12 = (x + size) / 128.0F + uv;
            float f13 = y / 128.0F + vv;
            float f14 = (y + size) / 128.0F + vv;

            tessellator.addVertexUV(0, 0.0F + size, 0, f11, f14);
            tessellator.addVertexUV(0.0F + size, 0.0F + size, 0, f12, f14);
            tessellator.addVertexUV(0.0F + size, 0, 0, f12, f13);
            tessellator.addVertexUV(0, 0, 0, f11, f13);

            tessellator.draw();

            // The translation is compiled into the list, so each call leaves the origin shifted
            // right by this glyph's measured width for the next one.
            GL11.glTranslatef(charWidths[i], 0, 0);

            GL11.glEndList();
        }

        for(int j = 0; j < 32; j++)
        {
            // Bit 3 adds 85 to every channel, bits 2, 1, 0 add 170 to red, green, blue; e.g. j =
            // 12 → (255, 85, 85).
            int intensity = (j >> 3 & 1) * 85;
            int r = (j >> 2 & 1) * 170 + intensity;
            int g = (j >> 1 & 1) * 170 + intensity;
            int b = (j >> 0 & 1) * 170 + intensity;
            // Codes 6, 1 and 3 (and 22, 17, 19) override the bit rule; e.g. j = 6 gives (170, 170,
            // 0) then red becomes 255.
            if((j & 15) == 6)
            {
                r += 85;
            }
            else if((j & 15) == 1)
            {
                r = 60;
                g = 174;
                b = 255;
            }
            else if((j & 15) == 3)
            {
                r = 30;
                g = 144;
                b = 255;
            }
            // Lists 16–31 repeat 0–15 at a quarter of the brightness, used by renderString's
            // darkenOnly mode.
            boolean flag1 = j >= 16;

            if(options.grayscale)
            {
                int k1 = (r * 30 + g * 59 + b * 11) / 100;
                int l1 = (r * 30 + g * 70) / 100;
                int i2 = (r * 30 + b * 70) / 100;
                r = k1;
                g = l1;
                b = i2;
            }

            // Integer division, e.g. 255 → 63.
            if(flag1)
            {
                r /= 4;
                g /= 4;
                b /= 4;
            }

            GL11.glNewList(displayListBase + 256 + j, GL11.GL_COMPILE);
            // glColor3f sets alpha to 1, so a colour code overrides any alpha passed by the
            // caller.
            GL11.glColor3f(r / 255F, g / 255F, b / 255F);
            GL11.glEndList();
        }
    }

    @Override
    public int getFontHeight()
    {
        return 20;
    }

    @Override
    public int getBaseHeight()
    {
        return 9;
    }

    @Override
    public boolean isShadowEnabled()
    {
        return true;
    }

    /**
     * Draws text at (i, j) in ARGB colour k; when flag is set, an untextured bar from y 3.2 to 4.2
     * spanning the string width is drawn first at z -0.1.
     */
    @Override
    public void drawString(String text, int i, int j, int k, boolean flag)
    {
        if(text == null)
        {
            return;
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        // Unpacks ARGB; alpha 0 is read as fully opaque, so 0xFFFFFF draws opaque white.
        float f = (k >> 16 & 255) / 255.0F;
        float f1 = (k >> 8 & 255) / 255.0F;
        float f2 = (k & 255) / 255.0F;
        float f3 = (k >> 24 & 255) / 255.0F;
        if(f3 == 0.0F)
        {
            f3 = 1.0F;
        }
        GL11.glColor4f(f, f1, f2, 1);

        charBuffer.clear();

        // The pushed matrix absorbs the glyph lists' translations so they do not leak to later
        // drawing.
        GL11.glPushMatrix();
        GL11.glTranslatef(i, j, 0);
        if(flag)
        {
            int str_width = getStringWidth(text);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            Tessellator tessellator = Tessellator.INSTANCE;
            tessellator.beginQuads();
            tessellator.addVertex(0, 3.2D, -0.1D);
            tessellator.addVertex(0, 4.2D, -0.1D);
            tessellator.addVertex(str_width, 4.2D, -0.1D);
            tessellator.addVertex(str_width, 3.2D, -0.1D);
            tessellator.draw();

            GL11.glEnable(GL11.GL_TEXTURE_2D);
        }
        GL11.glColor4f(f, f1, f2, f3);

        int len = text.length();

        for(int k0 = 0; k0 < len; k0++)
        {
            // a section sign followed by a code selects a colour
            while(len > k0 + 1 && text.charAt(k0) == '\247')
            {
                // Lower-casing lets upper-case codes match; a code not in the string maps to 15.
                int i1 = colorCodes[0].indexOf(text.toLowerCase().charAt(k0 + 1));
                if(i1 < 0 || i1 > 15)
                {
                    i1 = 15;
                }
                charBuffer.put(displayListBase + 256 + i1);
                if(charBuffer.remaining() == 0)
                {
                    charBuffer.flip();
                    GL11.glCallLists(charBuffer);
                    charBuffer.clear();
                }
                k0 += 2;
            }

            if(k0 < len)
            {
                // Characters not in CharFilter.allowedCharacters queue nothing and add no advance.
                int ch0 = CharFilter.allowedCharacters.indexOf(text.charAt(k0));
                if(ch0 >= 0)
                {
                    charBuffer.put(displayListBase + ch0);
                }
            }
            if(charBuffer.remaining() == 0)
            {
                charBuffer.flip();
                GL11.glCallLists(charBuffer);
                charBuffer.clear();
            }
        }

        // Runs whatever remains queued after the last full flush.
        charBuffer.flip();
        GL11.glCallLists(charBuffer);

        GL11.glPopMatrix();
    }

    /**
     * Runs and clears the queue when it is full, or unconditionally when force is set.
     */
    private void flushBuffer(boolean force)
    {
        if(charBuffer.remaining() == 0 || force)
        {
            charBuffer.flip();
            GL11.glCallLists(charBuffer);
            charBuffer.clear();
        }
    }

    /**
     * Like drawString without the bar; darkenOnly quarters the colour, picks darkened colour lists
     * and replaces wide characters by a space glyph.
     */
    @Override
    public void renderString(String text, float x, float y, int color, boolean darkenOnly)
    {
        if(text == null)
        {
            return;
        }
        if(darkenOnly)
        {
            // Masks the RGB bytes, shifts right by 2 to quarter each channel and keeps the alpha
            // byte; e.g. 0xFFFFFF → 0x3F3F3F.
            color = ((color & 16579836) >> 2) + (color & -16777216);
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        float f3 = (color >> 16 & 255) / 255F;
        float f0 = (color >> 8 & 255) / 255F;
        float f1 = (color & 255) / 255F;
        float f2 = (color >> 24 & 255) / 255F;
        if(f2 == 0.0F)
        {
            f2 = 1.0F;
        }
        GL11.glColor4f(f3, f0, f1, f2);

        charBuffer.clear();

        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);

        int n = text.length();
        for(int i = 0; i < n; i++)
        {
            while(n > i + 1 && text.charAt(i) == '\247')
            {
                int i1 = colorCodes[1].indexOf(text.toLowerCase().charAt(i + 1));
                if(i1 < 0 || i1 > 15)
                {
                    i1 = 15;
                }
                charBuffer.put(displayListBase + 256 + i1 + (darkenOnly ? 16 : 0));
                flushBuffer(false);
                i += 2;
            }

            if(i < n)
            {
                // A wide-character marker followed by another character consumes both; a marker in
                // last position is looked up as a normal glyph.
                if(isWideChar(text.charAt(i)) && (i < text.length() - 1))
                {
                    if(darkenOnly)
                    {
                        charBuffer.put(displayListBase + CharFilter.allowedCharacters.indexOf(' '));
                        i++;
                    }
                    else
                    {
                        // Queued glyphs must be drawn before the translation below moves the
                        // origin past the wide character.
                        flushBuffer(true);
                        GL11.glTranslatef(drawWideChar(0, 0, text.charAt(++i)), 0, 0);
                        // Rebinds the font texture before later glyph lists are drawn.
                        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
                    }
                }
                else
                {
                    int ch0 = CharFilter.allowedCharacters.indexOf(text.charAt(i));
                    if(ch0 >= 0)
                    {
                        charBuffer.put(displayListBase + ch0);
                    }
                }
            }
            flushBuffer(false);
        }

        charBuffer.flip();
        GL11.glCallLists(charBuffer);
        GL11.glPopMatrix();
    }

    @Override
    public int getStringWidth(String s)
    {
        if(s == null)
        {
            return 0;
        }
        int i = 0;
        for(int k = 0; k < s.length(); k++)
        {
            if(s.charAt(k) == '\247')
            {
                k++;
            }
            else if(isWideChar(s.charAt(k)))
            {
                i = (int) (i + getWideCharWidth());
                k++;
            }
            else
            {
                int ch0 = CharFilter.allowedCharacters.indexOf(s.charAt(k));
                if(ch0 >= 0)
                {
                    i += charWidths[ch0];
                }
            }
        }
        return i;
    }

    static
    {
        initColorCodes();
    }

    private static void initColorCodes()
    {
        colorCodes = new String[]{"0123456789abcdef", "0123456789abcdef"};
    }
}
