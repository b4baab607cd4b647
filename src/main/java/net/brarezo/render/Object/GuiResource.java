package net.brarezo.render.Object;

import net.ui.DrawHelper;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

/**
 * One region of a texture, held as in TiledTexture but not repeated. As a renderer it is drawn
 * once at the box origin; as an icon it is drawn at its own size. The icon form takes cell N of a
 * grid of 16-pixel cells, 16 to a row. A null texture draws from whatever texture is bound;
 * scaled regions are drawn at half size.
 */
public class GuiResource extends TiledTexture implements ClickListener {

    private static String[] paths;
    static {
        initPaths();
    }

    public GuiResource(String texture, int textureU, int textureV, int regionWidth, int regionHeight) {
        super(texture, textureU, textureV, regionWidth, regionHeight);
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
