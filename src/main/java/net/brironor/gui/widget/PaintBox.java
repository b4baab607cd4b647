/*
 * pixels holds one palette index per cell, indexed [column][row]. A click inside the widget sets
 * painting and paints the cell under the mouse; drags paint only while painting is set, and a
 * release clears it, so a drag that did not start on the canvas paints nothing. drawForeground
 * redraws every cell each frame as a rectangle scaled to the widget, coloured through
 * ColorPalette.toRgb.
 */
package net.brironor.gui.widget;

import net.brironor.ui.paint.ColorPalette;
import net.brironor.ui.widget.PressButton;
import net.minecraft.client.Minecraft;

/**
 * A 64x64 canvas of palette colours, stretched over the widget; clicking or dragging paints with
 * the current colour.
 */
public class PaintBox extends PressButton {

    public static final int SIZE = 64;

    /**
     * Public and indexed [x][y], so outside code can read or fill the canvas directly.
     */
    public byte[][] pixels = new byte[SIZE][SIZE];
    public byte color = 1;
    private boolean painting;

    public PaintBox(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, "");
    }

    private void paintAt(int mouseX, int mouseY) {
        // Maps a pixel offset to a cell: with width 128, a mouse 10 pixels right of posX gives 10
        // * 64 / 128 = 5; floorDiv keeps points left of or above the box negative so the check
        // below skips them, and Math.max(1, ...) avoids dividing by a zero size.
        int px = Math.floorDiv((mouseX - this.posX) * SIZE, Math.max(1, this.width));
        int py = Math.floorDiv((mouseY - this.posY) * SIZE, Math.max(1, this.height));
        if (px >= 0 && py >= 0 && px < SIZE && py < SIZE) {
            this.pixels[px][py] = this.color;
        }
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int mouseX, int mouseY, int button) {
        if (!this.enabled || !this.contains(mouseX, mouseY)) {
            return false;
        }
        this.painting = true;
        this.paintAt(mouseX, mouseY);
        return true;
    }

    @Override
    public void mouseDragged(Minecraft minecraft, int mouseX, int mouseY) {
        // A drag may leave the box; paintAt ignores cells outside the canvas.
        if (this.painting) {
            this.paintAt(mouseX, mouseY);
        }
    }

    @Override
    public void mouseReleased(Minecraft minecraft, int mouseX, int mouseY) {
        this.painting = false;
    }

    @Override
    protected void drawForeground(Minecraft minecraft, int mouseX, int mouseY) {
        for (int px = 0; px < SIZE; px++) {
            for (int py = 0; py < SIZE; py++) {
                // Cell edges come from the cell number times the size, so neighbours share an edge
                // with no gap even when the width is not a multiple of 64: at width 100, cell 1
                // spans x from 1 to 3.
                int x1 = this.posX + px * this.width / SIZE;
                int y1 = this.posY + py * this.height / SIZE;
                int x2 = this.posX + (px + 1) * this.width / SIZE;
                int y2 = this.posY + (py + 1) * this.height / SIZE;
                this.drawRect(x1, y1, x2, y2, ColorPalette.toRgb(this.pixels[px][py]));
            }
        }
    }
}
