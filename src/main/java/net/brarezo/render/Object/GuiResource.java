package net.brarezo.render.Object;

import net.ui.DrawHelper;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

/**
 * One region of a texture. As a renderer it is drawn once at the box origin; as an icon it is
 * drawn at its own size. The icon form takes cell N of a grid of 16-pixel cells, 16 to a row.
 */
public class GuiResource implements Drawable, ClickListener {

    private static String[] paths;
    static {
        initPaths();
    }

    /** Texture path; null draws from whatever texture is bound. */
    public String texture;
    public int textureU;
    public int textureV;
    public int regionWidth;
    public int regionHeight;
    /** Scaled regions are drawn at half size. */
    public boolean scaled;

    public GuiResource(String texture, int textureU, int textureV, int regionWidth, int regionHeight) {
        this.texture = texture;
        this.textureU = textureU;
        this.textureV = textureV;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
    }

    public GuiResource(int iconIndex) {
        this(null, (iconIndex % 16) * 16, (iconIndex / 16) * 16, 16, 16);
    }

    public GuiResource(int iconIndex, String texture) {
        this(texture == null ? null : paths[0] + texture, (iconIndex % 16) * 16, (iconIndex / 16) * 16, 16, 16);
    }

    private void bind() {
        GL11.glEnable(GL11.GL_BLEND);
        if (texture != null) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(texture));
        }
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, int width, int height) {
        bind();
        if (scaled) {
            draw.drawTexturedRectRegion(x, y, regionWidth / 2, regionHeight / 2, textureU, textureV, regionWidth, regionHeight);
        } else {
            draw.drawTexturedRect(x, y, textureU, textureV, regionWidth, regionHeight);
        }
    }

    @Override
    public void draw(DrawHelper draw, double x, double y, double width, double height) {
        draw(draw, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, ElementState state) {
        draw(draw, x, y, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return scaled ? regionWidth / 2 : regionWidth;
    }

    @Override
    public int getHeight() {
        return scaled ? regionHeight / 2 : regionHeight;
    }

    private static void initPaths() {
        paths = new String[] {"/gui/"};
    }
}
