/*
 * Fills a rectangle by repeating one texture region, starting at the top-left and going column by
 * column. The texture is looked up by name and bound on each draw. When scaled, each tile is drawn
 * at half the region's size, so tiles step half as far.
 */
package net.brarezo.render.Object;

import net.ui.DrawHelper;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class TiledTexture implements Drawable {

    public String texture;
    public int textureU;
    public int textureV;
    public int regionWidth;
    public int regionHeight;
    public boolean scaled;

    public TiledTexture(String texture, int textureU, int textureV, int regionWidth, int regionHeight) {
        this.texture = texture;
        this.textureU = textureU;
        this.textureV = textureV;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, int width, int height) {
        GL11.glEnable(GL11.GL_BLEND);
        xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.Ô00000(texture));
        // regionWidth and regionHeight must be positive, and at least 2 when scaled; otherwise a
        // step becomes zero and the loops never end.
        int w = regionWidth;
        int h = regionHeight;
        // scaled tiles are drawn at half size
        if (scaled) {
            w /= 2;
            h /= 2;
        }
        // The last tile in a row or column is drawn whole, so it can pass the edge: width 50 with
        // 16-pixel tiles draws at 0, 16, 32 and 48, reaching 64.
        for (int xx = 0; xx < width; xx += w) {
            for (int yy = 0; yy < height; yy += h) {
                if (scaled) {
                    draw.drawTexturedRectRegion(x + xx, y + yy, w, h, textureU, textureV, regionWidth, regionHeight);
                } else {
                    draw.drawTexturedRect(x + xx, y + yy, textureU, textureV, regionWidth, regionHeight);
                }
            }
        }
    }

    @Override
    public void draw(DrawHelper draw, double x, double y, double width, double height) {
        draw(draw, (int) x, (int) y, (int) width, (int) height);
    }
}
