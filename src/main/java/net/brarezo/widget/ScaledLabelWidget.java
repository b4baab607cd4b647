/*
 * Draws a button at half size. It scales the GL matrix by 0.5 and temporarily doubles both its
 * bounds and the cursor position, so the inherited rendering and hover checks line up in the
 * scaled space.
 */
package net.brarezo.widget;

import net.brarezo.render.Object.ElementState;
import net.garrobex.font.FontRenderer2;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class ScaledLabelWidget extends Button2 {

    public ScaledLabelWidget(int id, int x, int y, int width, int height, String label) {
        super(id, x, y, width, height, label);
    }

    // Renders at half scale, so bounds and cursor are doubled for the duration of the draw.
    @Override
    public void render(Minecraft minecraft, int cx, int cy) {
        GL11.glPushMatrix();
        GL11.glScalef(0.5f, 0.5f, 0.5f);

        posX *= 2;
        posY *= 2;
        width *= 2;
        height *= 2;
        super.render(minecraft, cx * 2, cy * 2);
        posX /= 2;
        posY /= 2;
        width /= 2;
        // Integer halving after doubling returns the exact original values.
        height /= 2;

        GL11.glPopMatrix();
    }

    @Override
    protected void drawLabel(Minecraft minecraft, ElementState state) {
        FontRenderer2 font = minecraft.fontRenderer;
        // Centres the label horizontally and assumes a text height of 8 when centring vertically.
        font.drawString(label, posX + width / 2 - font.getStringWidth(label) / 2, posY + (height - 8) / 2, stateColors[state.ordinal()]);
    }
}
