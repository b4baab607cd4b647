/*
 * Draws a BufferedImage that is turned into a texture once, in the constructor, and bound by id on
 * each draw. In scaled mode it draws the source region at half its size. Otherwise it draws the
 * whole texture as one quad of width by height pixels. Neither mode uses the width and height
 * passed to draw.
 */
package net.brarezo.render.Object;

import java.awt.image.BufferedImage;

import net.ui.DrawHelper;
import net.lannonia.for_.Tessellator;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class ImageDrawable implements Drawable {

    public BufferedImage image;
    public int srcX;
    public int srcY;
    public int width;
    public int height;
    public boolean scaled;

    private int textureId;

    public ImageDrawable(BufferedImage image) {
        // Whole-image source region, with its origin at 0,0 and its size taken from the image.
        this.srcY = srcX = 0;
        this.width = image.getWidth();
        this.height = image.getHeight();

        this.image = image;
        this.textureId = xab.StringObject.øÕ0000.o00000(image);
    }

    public ImageDrawable(BufferedImage image, int srcX, int srcY, int width, int height) {
        this.image = image;
        this.srcX = srcX;
        this.srcY = srcY;
        this.width = width;
        this.height = height;

        this.textureId = xab.StringObject.øÕ0000.o00000(image);
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, int width, int height) {
        GL11.glEnable(GL11.GL_BLEND);
        xab.StringObject.øÕ0000.new__6(textureId);
        if (scaled) {
            // Example: a 64x32 region is drawn 32x16 on screen, sampled from the full 64x32 area
            // at srcX, srcY.
            draw.drawTexturedRectRegion(x, y, this.width / 2, this.height / 2, srcX, srcY, this.width, this.height);
        } else {
            // draws the whole texture as a single quad
            Tessellator t = Tessellator.INSTANCE;
            t.beginQuads();
            // Corners go bottom-left, bottom-right, top-right, top-left, with UVs spanning 0 to 1,
            // so srcX and srcY have no effect on this path.
            t.addVertexUV(x, y + this.height, draw.getZLevel(), 0, 1);
            t.addVertexUV(x + this.width, y + this.height, draw.getZLevel(), 1, 1);
            t.addVertexUV(x + this.width, y, draw.getZLevel(), 1, 0);
            t.addVertexUV(x, y, draw.getZLevel(), 0, 0);
            t.draw();
        }
    }

    @Override
    public void draw(DrawHelper draw, double x, double y, double width, double height) {
        // The casts truncate toward zero, so an x of 10.9 draws at 10.
        draw(draw, (int) x, (int) y, (int) width, (int) height);
    }
}
