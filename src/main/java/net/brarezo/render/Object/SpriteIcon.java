/*
 * Draws one 16x16 icon, chosen by index from a sprite sheet. When a texture name was given, it
 * first binds a texture under "/gui/"; otherwise it uses whichever texture is already bound.
 */
package net.brarezo.render.Object;

import net.ui.DrawHelper;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class SpriteIcon implements ClickListener {
    private static String[] paths;
    static {
        initPaths();
    }

    private final int iconIndex;

    private final String texturePath;

    public SpriteIcon(int iconIndex) {
        this.iconIndex = iconIndex;
        this.texturePath = null;
    }

    public SpriteIcon(int iconIndex, String texture) {
        this.iconIndex = iconIndex;
        // A null texture leaves texturePath null, so draw skips binding.
        this.texturePath = texture == null ? null : paths[0] + texture;
    }

    /**
     * Example: iconIndex 35 samples the cell at u 48, v 32, which is column 3, row 2.
     */
    @Override
    public void draw(DrawHelper draw, int x, int y, ElementState state) {
        GL11.glEnable(GL11.GL_BLEND);
        if (texturePath != null) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(texturePath));
        }
        // icons are laid out in a 16x16 grid of 16 pixel cells
        draw.drawTexturedRect(x, y, (iconIndex % 16) * 16, (iconIndex / 16) * 16, 16, 16);
    }

    @Override
    public int getWidth() {
        // Width and height are fixed at one cell whatever the texture.
        return 16;
    }

    @Override
    public int getHeight() {
        return 16;
    }

    private static void initPaths() {
        paths = new String[] {"/gui/"};
    }
}
