/*
 * Flat button that replaces Button's background and label drawing. The fill color comes from state
 * and style: DIALOG frames it with a one-pixel black border, WEB fills the whole box. The SMALL
 * size draws the label at half scale centered on the button, while NORMAL uses Button's own label
 * drawing.
 */
package net.brarezo.widget;

import net.brarezo.render.Object.ElementState;
import net.garrobex.font.FontRenderer2;
import net.minecraft.client.Minecraft;

/**
 * A flat button drawn with plain rectangles instead of the button texture: a framed dialog
 * button, or a borderless web-style one. The small size uses a half-size label.
 */
public class Button2 extends Button {

    public enum Style {
        DIALOG,
        WEB
    }

    public enum Size {
        NORMAL,
        SMALL
    }

    private Style style = Style.DIALOG;
    private Size size = Size.NORMAL;

    public Button2(int id, int x, int y, int width, int height, String label) {
        super(id, x, y, width, height, label);
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    @Override
    protected void drawBackground(Minecraft mc, int x, int y, int width, ElementState state) {
        // Pressed and checked share the darkest fill; only hover and normal differ between the
        // styles.
        int fill;
        if (state == ElementState.DISABLED) {
            fill = 0xFF303030;
        } else if (state == ElementState.HOVER) {
            fill = this.style == Style.WEB ? 0xFF3060A0 : 0xFF505050;
        } else if (state == ElementState.PRESSED || state == ElementState.CHECKED) {
            fill = 0xFF202020;
        } else {
            fill = this.style == Style.WEB ? 0xFF204880 : 0xFF404040;
        }
        if (this.style == Style.DIALOG) {
            this.drawRect(x, y, x + width, y + this.height, 0xFF000000);
            this.drawRect(x + 1, y + 1, x + width - 1, y + this.height - 1, fill);
        } else {
            this.drawRect(x, y, x + width, y + this.height, fill);
        }
    }

    @Override
    protected void drawLabel(Minecraft minecraft, ElementState state) {
        if (this.size == Size.SMALL) {
            FontRenderer2 font = minecraft.fontRenderer;
            org.lwjgl.opengl.GL11.glPushMatrix();
            org.lwjgl.opengl.GL11.glScalef(0.5F, 0.5F, 0.5F);
            // Under half scale every coordinate is doubled, so the center becomes (posX + width /
            // 2) * 2 in scaled units; posX 10 and width 40 give 60, which is 30 on screen, and
            // subtracting half the text width centers the text there.
            font.drawString(this.label, (this.posX + this.width / 2) * 2 - font.getStringWidth(this.label) / 2,
                    (this.posY + this.height / 2) * 2 - font.getFontHeight() / 2, this.getStateColor(state));
            // Popping the matrix keeps later drawing from being scaled.
            org.lwjgl.opengl.GL11.glPopMatrix();
        } else {
            super.drawLabel(minecraft, state);
        }
    }

    @Override
    protected Button createCopy() {
        // The copy keeps style and size along with the button's id, box and label.
        Button2 copy = new Button2(this.id, this.posX, this.posY, this.width, this.height, this.label);
        copy.style = this.style;
        copy.size = this.size;
        return copy;
    }
}
