/*
 * Draws 2D GUI pieces through the shared Tessellator: flat and gradient rectangles, lines,
 * textured quads, word-wrapped text, tooltips and a nine-piece frame. The flat-colour methods turn
 * texturing off and blending on around their geometry. They end with texturing on and blending
 * off, whatever the state was before. The methods that add UV vertices make no GL11 calls, so they
 * draw with whatever texture and colour are current. A tooltip is built in three steps:
 * getWrappedTextHeight sizes the box, drawRect fills it, and drawWrappedText prints into it.
 */
package net.ui;

import net.lannonia.for_.ScreenScaler;
import net.lannonia.for_.Tessellator;
import net.garrobex.font.FontRenderer2;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class DrawHelper {

    /**
     * Depth of every textured vertex. It stays 0 unless a subclass assigns it, because this class
     * only reads it.
     */
    protected float zLevel = 0.0F;

    /**
     * The two swaps make x1 and y1 the larger coordinates, so (5,8,1,2) and (1,2,5,8) emit the
     * same four vertices.
     */
    public void drawRect(int x1, int y1, int x2, int y2, int color) {
        if (x1 < x2) {
            int swap = x1;
            x1 = x2;
            x2 = swap;
        }
        if (y1 < y2) {
            int swap = y1;
            y1 = y2;
            y2 = swap;
        }
        // Unpacks the ARGB int into 0..1 floats; the & 0xFF keeps the sign bits of the >> 24 shift
        // out of alpha. For 0x80FF0000, alpha is 128/255 ≈ 0.502, red is 1, and green and blue are
        // 0.
        float alpha = (float) (color >> 24 & 0xFF) / 255.0F;
        float red = (float) (color >> 16 & 0xFF) / 255.0F;
        float green = (float) (color >> 8 & 0xFF) / 255.0F;
        float blue = (float) (color & 0xFF) / 255.0F;
        Tessellator tessellator = Tessellator.INSTANCE;
        // With texturing off, the quad takes only the glColor4f colour, and standard alpha
        // blending lets a low alpha show what lies beneath.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(red, green, blue, alpha);
        tessellator.beginQuads();
        tessellator.addVertex((double) x1, (double) y2, 0.0D);
        tessellator.addVertex((double) x2, (double) y2, 0.0D);
        tessellator.addVertex((double) x2, (double) y1, 0.0D);
        tessellator.addVertex((double) x1, (double) y1, 0.0D);
        tessellator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Same steps as drawRect, but with double coordinates so edges can fall between pixels.
     */
    public void drawRectDouble(double x1, double y1, double x2, double y2, int color) {
        if (x1 < x2) {
            double swap = x1;
            x1 = x2;
            x2 = swap;
        }
        if (y1 < y2) {
            double swap = y1;
            y1 = y2;
            y2 = swap;
        }
        float alpha = (float) (color >> 24 & 0xFF) / 255.0F;
        float red = (float) (color >> 16 & 0xFF) / 255.0F;
        float green = (float) (color >> 8 & 0xFF) / 255.0F;
        float blue = (float) (color & 0xFF) / 255.0F;
        Tessellator tessellator = Tessellator.INSTANCE;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(red, green, blue, alpha);
        tessellator.beginQuads();
        tessellator.addVertex(x1, y2, 0.0D);
        tessellator.addVertex(x2, y2, 0.0D);
        tessellator.addVertex(x2, y1, 0.0D);
        tessellator.addVertex(x1, y1, 0.0D);
        tessellator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    public void drawLine(float x1, float y1, float x2, float y2, int color) {
        float alpha = (float) (color >> 24 & 0xFF) / 255.0F;
        float red = (float) (color >> 16 & 0xFF) / 255.0F;
        float green = (float) (color >> 8 & 0xFF) / 255.0F;
        float blue = (float) (color & 0xFF) / 255.0F;
        Tessellator tessellator = Tessellator.INSTANCE;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(red, green, blue, alpha);
        // Mode 1 is the numeric value of GL11.GL_LINES. Only two vertices follow, one for each end
        // of the segment.
        tessellator.begin(1);
        tessellator.addVertex(x1, y1, 0.0);
        tessellator.addVertex(x2, y2, 0.0);
        tessellator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Top vertices get startColor and bottom vertices get endColor, and GL_SMOOTH interpolates
     * between them to give a vertical gradient. Unlike drawRect, the corners are not reordered.
     * Alpha test is off so low-alpha fragments are not discarded. The method ends with flat
     * shading, blending off, and alpha test and texturing on.
     */
    public void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
        float startAlpha = (float) (startColor >> 24 & 0xFF) / 255.0F;
        float startRed = (float) (startColor >> 16 & 0xFF) / 255.0F;
        float startGreen = (float) (startColor >> 8 & 0xFF) / 255.0F;
        float startBlue = (float) (startColor & 0xFF) / 255.0F;
        float endAlpha = (float) (endColor >> 24 & 0xFF) / 255.0F;
        float endRed = (float) (endColor >> 16 & 0xFF) / 255.0F;
        float endGreen = (float) (endColor >> 8 & 0xFF) / 255.0F;
        float endBlue = (float) (endColor & 0xFF) / 255.0F;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.setColor(startRed, startGreen, startBlue, startAlpha);
        tessellator.addVertex((double) right, (double) top, 0.0D);
        tessellator.addVertex((double) left, (double) top, 0.0D);
        tessellator.setColor(endRed, endGreen, endBlue, endAlpha);
        tessellator.addVertex((double) left, (double) bottom, 0.0D);
        tessellator.addVertex((double) right, (double) bottom, 0.0D);
        tessellator.draw();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * The content width is the text width if that fits inside width minus the padding, otherwise
     * width itself. With width 100, a 60-pixel string gives 60, and a 120-pixel string gives 100
     * and wraps.
     */
    public void drawTooltip(FontRenderer2 fontRenderer, int x, int y, int width, String text, int color) {
        int textWidth = fontRenderer.getStringWidth(text);
        int padding = 2;
        int avalibleWidth = textWidth < width - 2 * padding ? textWidth : width;
        int right = x + avalibleWidth + 2 * padding;
        int bottom = y + this.getWrappedTextHeight(fontRenderer, text, avalibleWidth) + 2 * padding;
        ScreenScaler scaler = new ScreenScaler(xab.StringObject);
        // Shift the tooltip back inside the screen when it would overflow
        int overflowX = right - scaler.getWidth();
        // Subtracting the overflow plus 6 leaves a 6-pixel margin. On a 320-wide screen with right
        // = 330, x and right both move left by 16, so right becomes 314. A box larger than the
        // screen is pushed past the left or top edge.
        if (overflowX > 0) {
            x -= overflowX + 6;
            right -= overflowX + 6;
        }
        int overflowY = bottom - scaler.getHeight();
        if (overflowY > 0) {
            y -= overflowY + 6;
            bottom -= overflowY + 6;
        }
        // Depth testing stays off after return. color only fills the background; the text is drawn
        // in 0xFFFFFF. drawWrappedText takes a right edge, not a width. Passing right - padding
        // therefore gives it a usable width of right - padding - (x + padding), which is the width
        // the height was measured at.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        this.drawRect(x - 1, y, right, bottom, color);
        this.drawWrappedText(fontRenderer, text, x + padding, y + padding, right - padding, bottom - padding);
    }

    /**
     * Integer halving rounds down: a 41-pixel string starts 20 pixels left of x.
     */
    public void drawCenteredString(FontRenderer2 fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawString(text, x - fontRenderer.getStringWidth(text) / 2, y, color);
    }

    public void drawString(FontRenderer2 fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawString(text, x, y, color);
    }

    /**
     * Maps a width x height block of texels starting at (sx, sy) onto a same-size screen
     * rectangle. 0.00390625 is 1/256, so texel positions 0..256 become UVs 0..1; for example, sx =
     * 128 gives u = 0.5.
     */
    public void drawTexturedRect(int x, int y, int sx, int sy, int width, int height) {
        float scaleX = 0.00390625F;
        float scaleY = 0.00390625F;
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.addVertexUV((double) (x + 0), (double) (y + height), (double) this.zLevel, (double) ((float) (sx + 0) * scaleX), (double) ((float) (sy + height) * scaleY));
        tessellator.addVertexUV((double) (x + width), (double) (y + height), (double) this.zLevel, (double) ((float) (sx + width) * scaleX), (double) ((float) (sy + height) * scaleY));
        tessellator.addVertexUV((double) (x + width), (double) (y + 0), (double) this.zLevel, (double) ((float) (sx + width) * scaleX), (double) ((float) (sy + 0) * scaleY));
        tessellator.addVertexUV((double) (x + 0), (double) (y + 0), (double) this.zLevel, (double) ((float) (sx + 0) * scaleX), (double) ((float) (sy + 0) * scaleY));
        tessellator.draw();
    }

    /**
     * Screen size (twidth x theight) and source size (swidth x sheight) are independent, so the
     * source is stretched. A 12-texel strip drawn 100 pixels wide is stretched about 8.3 times.
     */
    public void drawTexturedRectRegion(int x, int y, int twidth, int theight, int sx, int sy, int swidth, int sheight) {
        float scaleX = 0.00390625F;
        float scaleY = 0.00390625F;
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.addVertexUV((double) (x + 0), (double) (y + theight), (double) this.zLevel, (double) ((float) (sx + 0) * scaleX), (double) ((float) (sy + sheight) * scaleY));
        tessellator.addVertexUV((double) (x + twidth), (double) (y + theight), (double) this.zLevel, (double) ((float) (sx + swidth) * scaleX), (double) ((float) (sy + sheight) * scaleY));
        tessellator.addVertexUV((double) (x + twidth), (double) (y + 0), (double) this.zLevel, (double) ((float) (sx + swidth) * scaleX), (double) ((float) (sy + 0) * scaleY));
        tessellator.addVertexUV((double) (x + 0), (double) (y + 0), (double) this.zLevel, (double) ((float) (sx + 0) * scaleX), (double) ((float) (sy + 0) * scaleY));
        tessellator.draw();
    }

    /**
     * Here twidth is the height of the caps and of each source row, and theight is the source
     * strip's width. With width 100, back 4, front 4 and theight 50, the caps cover x..x+4 and
     * x+96..x+100, taken from u..u+4 and u+46..u+50. The middle 92 pixels stretch source columns
     * u+4..u+46 and are drawn height tall.
     */
    public void drawBorderedBar(int x, int y, int width, int height, int u, int v, int theight, int twidth, int back, int front, int amount) {
        // Rows sit twidth texels apart, so amount picks one: twidth 10 and amount 2 move v down by
        // 20.
        v += twidth * amount;
        this.drawTexturedRect(x, y, u, v, back, twidth);
        this.drawTexturedRect(x + width - front, y, u + theight - front, v, front, twidth);
        this.drawTexturedRectRegion(x + back, y, width - (back + front), height, u + back, v, theight - (back + front), twidth);
    }

    /**
     * The caller's scale replaces 1/256 on both axes; scale 1/512 with sx = 256 gives u = 0.5.
     */
    public void drawScaledTexturedRect(int x, int y, int sx, int sy, int width, int height, float scale) {
        float scaleX = scale;
        float scaleY = scale;
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.addVertexUV((double) (x + 0), (double) (y + height), (double) this.zLevel, (double) ((float) (sx + 0) * scaleX), (double) ((float) (sy + height) * scaleY));
        tessellator.addVertexUV((double) (x + width), (double) (y + height), (double) this.zLevel, (double) ((float) (sx + width) * scaleX), (double) ((float) (sy + height) * scaleY));
        tessellator.addVertexUV((double) (x + width), (double) (y + 0), (double) this.zLevel, (double) ((float) (sx + width) * scaleX), (double) ((float) (sy + 0) * scaleY));
        tessellator.addVertexUV((double) (x + 0), (double) (y + 0), (double) this.zLevel, (double) ((float) (sx + 0) * scaleX), (double) ((float) (sy + 0) * scaleY));
        tessellator.draw();
    }

    /**
     * Texture coordinate sums are narrowed to float before scaling, so large or finely fractional
     * texel positions lose precision.
     */
    public void drawScaledTexturedRectDouble(double x, double y, double sx, double sy, double width, double height, float scale) {
        float scaleX = scale;
        float scaleY = scale;
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.addVertexUV(x + 0.0D, y + height, (double) this.zLevel, (double) ((float) (sx + 0.0D) * scaleX), (double) ((float) (sy + height) * scaleY));
        tessellator.addVertexUV(x + width, y + height, (double) this.zLevel, (double) ((float) (sx + width) * scaleX), (double) ((float) (sy + height) * scaleY));
        tessellator.addVertexUV(x + width, y + 0.0D, (double) this.zLevel, (double) ((float) (sx + width) * scaleX), (double) ((float) (sy + 0.0D) * scaleY));
        tessellator.addVertexUV(x + 0.0D, y + 0.0D, (double) this.zLevel, (double) ((float) (sx + 0.0D) * scaleX), (double) ((float) (sy + 0.0D) * scaleY));
        tessellator.draw();
    }

    /**
     * Separate U and V scales suit non-square textures. With 1/512 and 1/256, texel (256, 128)
     * maps to UV (0.5, 0.5).
     */
    public void drawTexturedRectScaled(int x, int y, int sx, int sy, int width, int height, float textureScaleX, float textureScaleY) {
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.addVertexUV((double) (x + 0), (double) (y + height), (double) this.zLevel, (double) ((float) (sx + 0) * textureScaleX), (double) ((float) (sy + height) * textureScaleY));
        tessellator.addVertexUV((double) (x + width), (double) (y + height), (double) this.zLevel, (double) ((float) (sx + width) * textureScaleX), (double) ((float) (sy + height) * textureScaleY));
        tessellator.addVertexUV((double) (x + width), (double) (y + 0), (double) this.zLevel, (double) ((float) (sx + width) * textureScaleX), (double) ((float) (sy + 0) * textureScaleY));
        tessellator.addVertexUV((double) (x + 0), (double) (y + 0), (double) this.zLevel, (double) ((float) (sx + 0) * textureScaleX), (double) ((float) (sy + 0) * textureScaleY));
        tessellator.draw();
    }

    public void drawTexturedRectScaledDouble(double x, double y, double sx, double sy, double width, double height, float textureScaleX, float textureScaleY) {
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.addVertexUV(x + 0.0D, y + height, (double) this.zLevel, (double) ((float) (sx + 0.0D) * textureScaleX), (double) ((float) (sy + height) * textureScaleY));
        tessellator.addVertexUV(x + width, y + height, (double) this.zLevel, (double) ((float) (sx + width) * textureScaleX), (double) ((float) (sy + height) * textureScaleY));
        tessellator.addVertexUV(x + width, y + 0.0D, (double) this.zLevel, (double) ((float) (sx + width) * textureScaleX), (double) ((float) (sy + 0.0D) * textureScaleY));
        tessellator.addVertexUV(x + 0.0D, y + 0.0D, (double) this.zLevel, (double) ((float) (sx + 0.0D) * textureScaleX), (double) ((float) (sy + 0.0D) * textureScaleY));
        tessellator.draw();
    }

    public void drawTexturedRectRegionScaled(int x, int y, int twidth, int theight, int sx, int sy, int swidth, int sheight, float textureScaleX, float textureScaleY) {
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.addVertexUV((double) (x + 0), (double) (y + theight), (double) this.zLevel, (double) ((float) (sx + 0) * textureScaleX), (double) ((float) (sy + sheight) * textureScaleY));
        tessellator.addVertexUV((double) (x + twidth), (double) (y + theight), (double) this.zLevel, (double) ((float) (sx + swidth) * textureScaleX), (double) ((float) (sy + sheight) * textureScaleY));
        tessellator.addVertexUV((double) (x + twidth), (double) (y + 0), (double) this.zLevel, (double) ((float) (sx + swidth) * textureScaleX), (double) ((float) (sy + 0) * textureScaleY));
        tessellator.addVertexUV((double) (x + 0), (double) (y + 0), (double) this.zLevel, (double) ((float) (sx + 0) * textureScaleX), (double) ((float) (sy + 0) * textureScaleY));
        tessellator.draw();
    }

    public void drawTexturedRectRegionScaledDouble(double x, double y, double twidth, double theight, double sx, double sy, double swidth, double sheight, float textureScaleX, float textureScaleY) {
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.addVertexUV(x + 0.0D, y + theight, (double) this.zLevel, (double) ((float) (sx + 0.0D) * textureScaleX), (double) ((float) (sy + sheight) * textureScaleY));
        tessellator.addVertexUV(x + twidth, y + theight, (double) this.zLevel, (double) ((float) (sx + swidth) * textureScaleX), (double) ((float) (sy + sheight) * textureScaleY));
        tessellator.addVertexUV(x + twidth, y + 0.0D, (double) this.zLevel, (double) ((float) (sx + swidth) * textureScaleX), (double) ((float) (sy + 0.0D) * textureScaleY));
        tessellator.addVertexUV(x + 0.0D, y + 0.0D, (double) this.zLevel, (double) ((float) (sx + 0.0D) * textureScaleX), (double) ((float) (sy + 0.0D) * textureScaleY));
        tessellator.draw();
    }

    // Word-wraps the text at spaces and draws it line by line; returns the y below the last drawn line.
    public int drawWrappedText(FontRenderer2 fontRenderer, String text, int x, int y, int width, int bottomY) {
        // Paragraphs split on strings[0] each start a new row, however short. The limit is width -
        // x, so width here is a right edge.
        int currentY = y;
        int lines = 0;
        String[] tlines = text.split(strings[0]);
        int row = 0;
        for (int lineCount = tlines.length; row < lineCount; ++row) {
            String line = tlines[row];
            int col = 0;
            // While the rest of the paragraph is too wide, a prefix grows from col one character
            // at a time, and col2 records the latest space. When the prefix exceeds the limit, the
            // row ends at col2 if col2 > 0. Otherwise it ends just after the character that
            // crossed the limit. Take 6 pixels per character and a limit of 30, with "aa bb cc":
            // at index 5 the prefix reaches 36 and col2 is 5. So "aa bb" is drawn, col becomes 6,
            // and "cc" is left.
            while (fontRenderer.getStringWidth(line.substring(col)) > width - x) {
                int col2 = 0;
                int drawWidth = col;
                while (drawWidth < line.length()) {
                    if (line.substring(drawWidth, drawWidth + 1).equalsIgnoreCase(strings[1])) {
                        col2 = drawWidth;
                    }
                    if (fontRenderer.getStringWidth(line.substring(col, drawWidth + 1)) > width - x) {
                        String trimmedLine = line.substring(col, col2 > 0 ? col2 : drawWidth + 1);
                        this.drawString(fontRenderer, trimmedLine, x, currentY, 16777215);
                        currentY += fontRenderer.getFontHeight();
                        // The row is drawn before this check, so the row that crosses bottomY
                        // still appears, and then drawing stops.
                        if (currentY > bottomY) {
                            return currentY;
                        }
                        ++lines;
                        if (col2 > 0) {
                            // Starting at col2 + 1 keeps the breaking space off the next row.
                            col = col2 + 1;
                        } else {
                            col = drawWidth + 1;
                        }
                        break;
                    }
                    ++drawWidth;
                }
            }
            // The tail that fits becomes the paragraph's last row; an empty paragraph still uses
            // one row of height.
            String rest = line.substring(col);
            this.drawString(fontRenderer, rest, x, currentY, 16777215);
            currentY += fontRenderer.getFontHeight();
            if (currentY > bottomY) {
                return currentY;
            }
            ++lines;
        }
        return currentY;
    }

    /**
     * Uses the same break rules as drawWrappedText, but width is the usable width itself and there
     * is no bottom limit. lines adds getFontHeight per row, so it holds pixels, not a row count.
     * Two paragraphs, one wrapping once, at font height 9 give 27. The break rules here and in
     * drawWrappedText must stay identical, or tooltip boxes will not fit their text.
     */
    public int getWrappedTextHeight(FontRenderer2 fontRenderer, String text, int width) {
        int lines = 0;
        String[] tlines = text.split(strings[2]);
        int row = 0;
        for (int lineCount = tlines.length; row < lineCount; ++row) {
            String line = tlines[row];
            int col = 0;
            while (fontRenderer.getStringWidth(line.substring(col)) > width) {
                int col2 = 0;
                int drawWidth = col;
                while (drawWidth < line.length()) {
                    if (line.substring(drawWidth, drawWidth + 1).equalsIgnoreCase(strings[3])) {
                        col2 = drawWidth;
                    }
                    if (fontRenderer.getStringWidth(line.substring(col, drawWidth + 1)) > width) {
                        lines += fontRenderer.getFontHeight();
                        if (col2 > 0) {
                            col = col2 + 1;
                        } else {
                            col = drawWidth + 1;
                        }
                        break;
                    }
                    ++drawWidth;
                }
            }
            lines += fontRenderer.getFontHeight();
        }
        return lines;
    }

    /**
     * Nine pieces of the texture are used: 10x10 corners at texels (0,130), (22,130), (0,152) and
     * (22,152); 12-texel edge strips stretched along the sides; and a 12x12 centre at (10,140)
     * stretched over the interior. The quads use whatever texture is current after strings[4] is
     * passed through mc.øÕ0000. A width or height under 20 gives negative edge sizes.
     */
    public void drawFrame(Minecraft mc, int x, int y, int width, int height) {
        mc.øÕ0000.new__6(mc.øÕ0000.Ô00000(strings[4]));
        this.drawTexturedRect(x, y, 0, 130, 10, 10);
        this.drawTexturedRect(x + width - 10, y, 22, 130, 10, 10);
        this.drawTexturedRect(x, y + height - 10, 0, 152, 10, 10);
        this.drawTexturedRect(x + width - 10, y + height - 10, 22, 152, 10, 10);
        this.drawTexturedRectRegion(x + 10, y, width - 20, 10, 10, 130, 12, 10);
        this.drawTexturedRectRegion(x + 10, y + height - 10, width - 20, 10, 10, 152, 12, 10);
        this.drawTexturedRectRegion(x, y + 10, 10, height - 20, 0, 140, 10, 12);
        this.drawTexturedRectRegion(x + width - 10, y + 10, 10, height - 20, 22, 140, 10, 12);
        this.drawTexturedRectRegion(x + 10, y + 10, width - 20, height - 20, 10, 140, 12, 12);
    }

    public float getZLevel() {
        return this.zLevel;
    }

    /**
     * Filled by the static initializer when the class loads, before any method can index it.
     * Indices 0 and 2 are both newlines and 1 and 3 both spaces: one pair is for drawing and one
     * for measuring.
     */
    private static String[] strings;

    private static void initStrings() {
        String[] values = new String[5];

        values[0] = "\n";
        values[1] = " ";
        values[2] = "\n";
        values[3] = " ";
        values[4] = "/gui/gui.png";
        strings = values;
    }

    static {
        initStrings();
    }
}
