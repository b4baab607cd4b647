package net.brarezo.widget;

import net.minecraft.client.Minecraft;

/**
 * A widget that paints a filled share of itself, such as a progress bar. The share runs from 0
 * to 1; subclasses draw it in drawContent.
 */
public class PaintedWidget extends Button {

    protected float scale = 0.0F;

    public PaintedWidget(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, "");
    }

    public void setProgress(float scale) {
        this.scale = Math.max(0.0F, Math.min(1.0F, scale));
    }

    public float getProgress() {
        return this.scale;
    }

    /** Draws the filled share; the base draws nothing. */
    protected void drawContent(Minecraft minecraft, int mouseX, int mouseY) {
    }

    @Override
    public void render(Minecraft minecraft, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        this.drawStateRenderer(this.getState(mouseX, mouseY));
        this.drawContent(minecraft, mouseX, mouseY);
    }

    @Override
    public Button copy() {
        PaintedWidget copy = (PaintedWidget) super.copy();
        copy.scale = this.scale;
        return copy;
    }
}
