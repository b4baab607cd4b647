package net.brarezo.render.Object;

import net.ui.DrawHelper;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

/**
 * A texture region stretched over the box in nine parts: the corners keep their size, the edges
 * stretch along one side and the middle stretches both ways. The region starts at (u, v); it is
 * border + middleWidth + border wide and border + middleHeight + border high.
 */
public class GuiColorBox implements Drawable {

    private static String[] paths;
    static {
        initPaths();
    }

    private final int textureU;
    private final int textureV;
    private String texture = paths[0];
    private boolean scaled = false;
    private int border = 10;
    private int middleWidth = 10;
    private int middleHeight = 12;

    public GuiColorBox(int textureU, int textureV) {
        this.textureU = textureU;
        this.textureV = textureV;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    /** Scaled boxes use corners of half size. */
    public void setScaled(boolean scaled) {
        this.scaled = scaled;
    }

    public void setInsets(int border, int middleWidth, int middleHeight) {
        this.border = border;
        this.middleWidth = middleWidth;
        this.middleHeight = middleHeight;
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, int width, int height) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(texture));
        int b = border;
        int e = scaled ? border / 2 : border;
        int[] xs = {x, x + e, x + width - e};
        int[] ws = {e, Math.max(0, width - 2 * e), e};
        int[] ys = {y, y + e, y + height - e};
        int[] hs = {e, Math.max(0, height - 2 * e), e};
        int[] us = {textureU, textureU + b, textureU + b + middleWidth};
        int[] sws = {b, middleWidth, b};
        int[] vs = {textureV, textureV + b, textureV + b + middleHeight};
        int[] shs = {b, middleHeight, b};
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                if (ws[col] > 0 && hs[row] > 0) {
                    draw.drawTexturedRectRegion(xs[col], ys[row], ws[col], hs[row], us[col], vs[row], sws[col], shs[row]);
                }
            }
        }
    }

    @Override
    public void draw(DrawHelper draw, double x, double y, double width, double height) {
        draw(draw, (int) x, (int) y, (int) width, (int) height);
    }

    private static void initPaths() {
        paths = new String[] {"/gui/gui.png"};
    }
}
