package net.brironor.ui.widget;

import net.brarezo.widget.Button;
import net.minecraft.client.Minecraft;

/**
 * A widget that acts as soon as it is pressed: the screen picking it on a press counts as a click
 * on it.
 */
public abstract class PressButton extends Button {

    protected PressButton(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }

    /** The screen picks widgets on a press; picking this one acts as a click on it. */
    @Override
    public Button pickOnPress(Minecraft minecraft, int mouseX, int mouseY) {
        Button hit = super.pickOnPress(minecraft, mouseX, mouseY);
        if (hit == this) {
            this.mouseClicked(minecraft, mouseX, mouseY, 0);
        }
        return hit;
    }
}
