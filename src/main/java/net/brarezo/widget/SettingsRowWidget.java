/*
 * A settings row button with a state-dependent bordered background, a label, and on its right edge
 * either a value text in a small textured box or a check box. The constructor gives the first
 * three element states their own border textures from one strip. render uses the same state
 * ordinal to choose the value box row. enableTooltip switches the right side to the check box
 * form, and copy re-enables it on the duplicate.
 */
package net.brarezo.widget;

import net.garrobex.gui.render.BorderedTexture;
import net.brarezo.render.Object.ElementState;
import net.brarezo.render.Object.GuiResource;
import net.garrobex.font.FontRenderer2;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class SettingsRowWidget extends Button {
    private GuiResource tooltip;
    public String valueText;
    private int buttonWidth;

    public SettingsRowWidget(int id, int x, int y, String label, String valueText) {
        // The default row is 200 by 20.
        this(id, x, y, 200, 20, label, valueText);
    }

    public SettingsRowWidget(int id, int x, int y, int width, int height, String label, String valueText) {
        super(id, x, y, width, height, label);
        buttonWidth = 26;
        tooltip = null;
        this.valueText = valueText;
        for (int i = 0; i < 3; ++i) {
            // Texture rows start at v = 46 and step by 14 per state, the same rows the value box
            // uses in render.
            setRenderer(new BorderedTexture(20, 46+i*14, 20, 14, 5), ElementState.values()[i]);
        }
    }

    @Override
    public void render(Minecraft minecraft, int cx, int cy) {
        if (!visible) {
            return;
        }
        FontRenderer2 fontRenderer = minecraft.fontRenderer;
        ElementState state = getState(cx, cy);
        int id = state.ordinal();
        // labelOffset narrows the area the label is centred in: 24 with a value box, 10 with a
        // check box, and 0 when valueText is null and there is no check box.
        int labelOffset = 24;
        drawStateRenderer(state);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.Ô00000(SettingsRowWidget.strings6[0]));
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        if (valueText == null) {
            labelOffset = 0;
        }
        else {
            // Value box at the right edge: left cap, right cap and stretched middle
            int labelX = posX + width - buttonWidth;
            // The two caps are 5 pixels wide, taken from u 40 and u 55. The middle stretches the
            // 10-pixel span at u 45 to buttonWidth - 10, which is 16 pixels with the default width
            // of 26.
            drawTexturedRect(labelX, posY, 40, 46 + id * 14, 5, 14);
            drawTexturedRect(labelX + buttonWidth - 5, posY, 55, 46 + id * 14, 5, 14);
            drawTexturedRectRegion(labelX + 5, posY, buttonWidth - 10, 14, 45, 46 + id * 14, 10, 14);
        }
        drawForeground(minecraft, cx, cy);
        // The check box replaces labelOffset and takes the place of the value text.
        if (ischecked) {
            labelOffset = 10;
            drawTexturedRect(posX + width - 11, posY + 2, 226, 46, 9, 9);
            if (checked) {
                // In this class ischecked is set only by enableTooltip, which also creates
                // tooltip.
                tooltip.draw(this, posX + width - 11, posY + 2, state);
            }
        }
        else {
            drawCenteredString(fontRenderer, valueText, posX + width - 12, posY + (height - 8) / 2, 14737632);
        }
        // Example: with width 200 and a value box, the label is centred at posX + 88.
        drawCenteredString(fontRenderer, label, posX + (width - labelOffset) / 2, posY - 1 + (height - 8) / 2, stateColors[id]);
    }

    public void enableTooltip() {
        ischecked = true;
        if (tooltip == null) {
            tooltip = new GuiResource(143);
        }
    }

    @Override
    public Button copy() {
        Button widget = super.copy();
        // The constructor used by createCopy leaves ischecked false, so the check box mode is
        // switched on again on the copy here.
        if (ischecked) {
            ((SettingsRowWidget)widget).enableTooltip();
        }
        return widget;
    }

    @Override
    protected Button createCopy() {
        return new SettingsRowWidget(id, posX, posY, width, height, label, valueText);
    }

    private static void initStrings7() {
        SettingsRowWidget.strings6 = new String[] { "/gui/gui.png" };
    }

    private static String[] strings6;

    static {
        initStrings7();
    }
}
