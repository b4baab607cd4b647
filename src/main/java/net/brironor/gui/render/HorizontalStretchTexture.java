package net.brironor.gui.render;

import net.brarezo.render.Object.Drawable;
import net.minecraft.B.xab;
import net.ui.DrawHelper;

import org.lwjgl.opengl.GL11;

/**
 * A texture region stretched across the box in three parts: the left and right edges keep
 * their width, the middle stretches. The region starts at (u, v) and is edge + innerWidth + edge
 * wide and innerHeight high; it is drawn over the full box height.
 */
public class HorizontalStretchTexture implements Drawable {

    private static String[] paths;
    static {
        initPaths();
    }

    private final int textureU;
    private final int textureV;
    private final int innerWidth;
    private final int innerHeight;
    private final int edge;
    private String texture = paths[0];
    private boolean scaled = false;

    public HorizontalStretchTexture(int textureU, int textureV, int innerWidth, int innerHeight, int edge) {
        this.textureU = textureU;
        this.textureV = textureV;
        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;
        this.edge = edge;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    /** Scaled textures draw their edges at half width. */
    public void setScaled(boolean scaled) {
        this.scaled = scaled;
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, int width, int height) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(texture));
        int e = scaled ? edge / 2 : edge;
        draw.drawTexturedRectRegion(x, y, e, height, textureU, textureV, edge, innerHeight);
        draw.drawTexturedRectRegion(x + e, y, Math.max(0, width - 2 * e), height, textureU + edge, textureV, innerWidth, innerHeight);
        draw.drawTexturedRectRegion(x + width - e, y, e, height, textureU + edge + innerWidth, textureV, edge, innerHeight);
    }

    @Override
    public void draw(DrawHelper draw, double x, double y, double width, double height) {
        draw(draw, (int) x, (int) y, (int) width, (int) height);
    }

    private static void initPaths() {
        paths = new String[] {"/gui/gui.png"};
    }
}
