/*
 * Draws the whole image at the texture path across the box as one textured quad, with texture
 * coordinates 0 to 1 running corner to corner; the int form forwards to the double form.
 */
package net.brarezo.render.Object;

import net.ui.DrawHelper;
import net.lannonia.for_.Tessellator;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

/**
 * Stretches a whole image over the box.
 */
public class ImageContent implements Drawable {

    public String texture;

    public ImageContent(String texture) {
        this.texture = texture;
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, int width, int height) {
        draw(draw, (double) x, (double) y, (double) width, (double) height);
    }

    @Override
    public void draw(DrawHelper draw, double x, double y, double width, double height) {
        GL11.glEnable(GL11.GL_BLEND);
        xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.Ô00000(texture));
        Tessellator t = Tessellator.INSTANCE;
        t.beginQuads();
        // Vertices go bottom-left, bottom-right, top-right, top-left, so v = 1 is at the box
        // bottom and v = 0 at its top; all four share the helper's z level.
        t.addVertexUV(x, y + height, draw.getZLevel(), 0, 1);
        t.addVertexUV(x + width, y + height, draw.getZLevel(), 1, 1);
        t.addVertexUV(x + width, y, draw.getZLevel(), 1, 0);
        t.addVertexUV(x, y, draw.getZLevel(), 0, 0);
        t.draw();
    }
}
