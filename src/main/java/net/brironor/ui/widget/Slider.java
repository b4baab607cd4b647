/*
 * Holds a slider value clamped to 0..1 and turns mouse x positions into it. A press inside the
 * slider starts a drag; drag events keep moving the value until release. The knob drawn at that
 * value is 8 pixels wide.
 */
package net.brironor.ui.widget;

import net.minecraft.client.Minecraft;

/**
 * A horizontal slider holding a value from 0 to 1, set by clicking or dragging along it. The
 * label, when given, is drawn on the slider.
 */
public class Slider extends PressButton {

    public float value;
    private boolean dragging;

    public Slider(int id, int x, int y, String label, float value) {
        super(id, x, y, 150, 20, label == null ? "" : label);
        this.setValue(value);
    }

    public void setValue(float value) {
        // Out-of-range values are clamped rather than rejected, so a drag past either end pins the
        // value at 0 or 1.
        this.value = value < 0.0F ? 0.0F : (value > 1.0F ? 1.0F : value);
    }

    private void setFromMouse(int mouseX) {
        // The track is 4 pixels in from each edge, so the knob's centre follows the mouse; with
        // width 150, a press at posX + 75 gives 71 / 142 = 0.5.
        this.setValue((float) (mouseX - (this.posX + 4)) / (float) (this.width - 8));
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int mouseX, int mouseY, int button) {
        if (!this.enabled || !this.contains(mouseX, mouseY)) {
            return false;
        }
        // Dragging starts only on an accepted press, so a drag begun outside the slider, or while
        // it is disabled, leaves the value alone.
        this.dragging = true;
        this.setFromMouse(mouseX);
        return true;
    }

    @Override
    public void mouseDragged(Minecraft minecraft, int mouseX, int mouseY) {
        if (this.dragging) {
            this.setFromMouse(mouseX);
        }
    }

    @Override
    public void mouseReleased(Minecraft minecraft, int mouseX, int mouseY) {
        this.dragging = false;
    }

    @Override
    protected void drawForeground(Minecraft minecraft, int mouseX, int mouseY) {
        // The knob's left edge spans 0 to width - 8, so value 1 puts its right edge at posX +
        // width.
        int knobX = this.posX + (int) (this.value * (float) (this.width - 8));
        this.drawRect(knobX, this.posY, knobX + 8, this.posY + this.height, 0xFFC0C0C0);
    }
}
