package net.brironor.ui.widget;

import net.minecraft.client.Minecraft;
import net.obmetra.tile.Sign;

/**
 * Shows the four lines of the sign being edited and marks the line being typed into (index, 0 to
 * 3). Clicking a line makes it the current one.
 */
public class Cursor extends PressButton {

    private static final int LINE_HEIGHT = 10;

    public int index;
    private Sign target;

    public Cursor(int id, int x, int y) {
        super(id, x, y, 96, LINE_HEIGHT * 4, "");
    }

    public void setTarget(Sign sign) {
        this.target = sign;
        this.index = 0;
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int mouseX, int mouseY, int button) {
        if (!this.contains(mouseX, mouseY)) {
            return false;
        }
        this.index = Math.min(3, Math.max(0, (mouseY - this.posY) / LINE_HEIGHT));
        return true;
    }

    @Override
    protected void drawForeground(Minecraft minecraft, int mouseX, int mouseY) {
        if (this.target == null) {
            return;
        }
        for (int line = 0; line < 4; line++) {
            String text = this.target.texts[line];
            if (line == this.index) {
                text = "> " + text + " <";
            }
            this.drawCenteredString(minecraft.fontRenderer, text, this.posX + this.width / 2, this.posY + line * LINE_HEIGHT + 1, 0xFFFFFF);
        }
    }
}
