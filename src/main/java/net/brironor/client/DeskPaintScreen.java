/*
 * Edits a painting's picture on screen. resetSelection rebuilds the widgets: a PaintBox seeded
 * from the painting's pixels and 16 ColorButtons. onSelectionChanged turns the picked button into
 * the brush colour. onScreenClosed writes the canvas back into the painting and sends it in a
 * DeskPaintPacket. The canvas field links these steps and stays null until resetSelection has run,
 * which both other methods check.
 */
package net.brironor.client;

import net.brarezo.widget.Button;
import net.brironor.gui.widget.PaintBox;
import net.brironor.ui.paint.ColorPalette;
import net.raltenex.CustomPainting;
import net.ui.TabbedScreen;

/**
 * Paints on a canvas painting: a 64x64 canvas with the 16 palette colours beside it. Closing the
 * screen sends the picture to the server, unless the painting is locked.
 */
public class DeskPaintScreen extends TabbedScreen {

    private final CustomPainting painting;
    private PaintBox canvas;

    public DeskPaintScreen(CustomPainting painting) {
        this.painting = painting;
    }

    @Override
    public void resetSelection() {
        super.resetSelection();
        this.widgets.clear();
        // Caps the side at 192, or the smaller screen side minus 40; a 200x180 screen gives 140.
        int size = Math.min(192, Math.min(this.width, this.height) - 40);
        int left = (this.width - size) / 2;
        int top = (this.height - size) / 2;
        this.canvas = new PaintBox(100, left, top, size, size);
        if (this.painting.pixels != null) {
            // Copies no more than both arrays allow, so extra rows or columns are dropped and
            // missing ones keep the canvas defaults.
            for (int x = 0; x < PaintBox.SIZE && x < this.painting.pixels.length; x++) {
                System.arraycopy(this.painting.pixels[x], 0, this.canvas.pixels[x], 0, Math.min(PaintBox.SIZE, this.painting.pixels[x].length));
            }
        }
        this.canvas.enabled = !this.painting.locked;
        this.widgets.add(this.canvas);
        for (int i = 0; i < 16; i++) {
            // Two columns on a 12-pixel pitch, 6 pixels right of the canvas; i = 5 lands in column
            // 1, row 2, at left+size+18, top+24.
            this.widgets.add(new ColorButton(i, left + size + 6 + i % 2 * 12, top + i / 2 * 12));
        }
    }

    @Override
    protected void onSelectionChanged(Button button) {
        super.onSelectionChanged(button);
        if (button instanceof ColorButton && this.canvas != null) {
            // The index is 0 to 15, so the byte cast keeps it intact.
            this.canvas.color = (byte) ((ColorButton) button).colorIndex;
        }
    }

    @Override
    public void onScreenClosed() {
        super.onScreenClosed();
        // A locked painting, or a screen that was never laid out, saves and sends nothing.
        if (this.canvas == null || this.painting.locked) {
            return;
        }
        // The painting takes the canvas array itself, not a copy.
        this.painting.pixels = this.canvas.pixels;
        this.painting.dirty = true;
        // With no client connection the painting is still updated locally; only the send is
        // skipped.
        if (this.minecraft != null && this.minecraft.client != null) {
            DeskPaintPacket packet = new DeskPaintPacket(this.painting.tileX, this.painting.tileY, this.painting.tileZ,
                    this.painting.title == null ? "" : this.painting.title, this.painting.author == null ? "" : this.painting.author,
                    false, this.canvas.pixels);
            // Set after construction because the packet constructor has no direction parameter.
            packet.direction = this.painting.direction;
            this.minecraft.client.sendPacket(packet);
        }
    }

    /** A square in one palette colour; picking it makes it the paint colour. */
    private static class ColorButton extends Button {
        final int colorIndex;

        ColorButton(int colorIndex, int x, int y) {
            // Ids start at 200, so they stay apart from the canvas id 100.
            super(200 + colorIndex, x, y, 10, 10, "");
            this.colorIndex = colorIndex;
        }

        @Override
        protected void drawForeground(net.minecraft.client.Minecraft minecraft, int mouseX, int mouseY) {
            // ORing in 0xFF000000 makes the swatch fully opaque whatever alpha toRgb returns.
            this.drawRect(this.posX, this.posY, this.posX + this.width, this.posY + this.height, ColorPalette.toRgb((byte) this.colorIndex) | 0xFF000000);
        }
    }
}
