package net.brironor.gui.render;

import net.brarezo.render.Object.ClickListener;
import net.brarezo.render.Object.ElementState;
import net.minecraft.B.xab;
import net.ui.DrawHelper;

import org.lwjgl.opengl.GL11;

/** Draws one 8-pixel cell of an icon sheet of 32 cells per row; its size is 8 by 8. */
public class SmallIcon implements ClickListener {

    private final int iconIndex;
    private final String texturePath;

    /** texture is a file in the GUI folder, e.g. "gui.png". */
    public SmallIcon(int iconIndex, String texture) {
        this.iconIndex = iconIndex;
        this.texturePath = texture == null ? null : "/gui/" + texture;
    }

    @Override
    public void draw(DrawHelper draw, int x, int y, ElementState state) {
        GL11.glEnable(GL11.GL_BLEND);
        if (this.texturePath != null) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(this.texturePath));
        }
        draw.drawTexturedRect(x, y, (this.iconIndex % 32) * 8, (this.iconIndex / 32) * 8, 8, 8);
    }

    @Override
    public int getWidth() {
        return 8;
    }

    @Override
    public int getHeight() {
        return 8;
    }
}
