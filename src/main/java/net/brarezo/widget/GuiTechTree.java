/*
 * Draws a resource amount as right-aligned text in the colour of its Type, over the usual widget
 * background. The label holds the amount, and a null label shows "0". Its texts come from a static
 * array filled when the class loads, before any constructor runs, which the constructor's super
 * call relies on.
 */
package net.brarezo.widget;

import net.garrobex.font.FontRenderer2;
import net.minecraft.client.Minecraft;

/**
 * Shows an amount of one resource, such as the player's gold, right-aligned in the resource's
 * color. The amount is the label.
 */
public class GuiTechTree extends Button {

    /** The resource counted. */
    public enum Type {
        GOLD(0xFFFFD700);

        public final int color;

        Type(int color) {
            this.color = color;
        }
    }

    private final FontRenderer2 fontRenderer;
    private Type type = Type.GOLD;

    public GuiTechTree(int id, int x, int y, int width, FontRenderer2 fontRenderer) {
        // Height is the font height plus 2, leaving one pixel above and below the text drawn at
        // posY + 1.
        super(id, x, y, width, fontRenderer.getFontHeight() + 2, strings[0]);
        this.fontRenderer = fontRenderer;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getResourceType() {
        return this.type;
    }

    @Override
    public void render(Minecraft minecraft, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        this.drawStateRenderer(this.getState(mouseX, mouseY));
        String text = this.label == null ? strings[0] : this.label;
        // With width 60 and text width 12, the text starts at posX + 48, so it ends at the right
        // edge.
        this.fontRenderer.drawString(text, this.posX + this.width - this.fontRenderer.getStringWidth(text), this.posY + 1, this.type.color);
    }

    @Override
    protected Button createCopy() {
        GuiTechTree copy = new GuiTechTree(this.id, this.posX, this.posY, this.width, this.fontRenderer);
        copy.type = this.type;
        return copy;
    }

    @Override
    public String getType() {
        return strings[1];
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[] {"0", "resource"};
    }

    static {
        initStrings();
    }
}
