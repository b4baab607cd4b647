/*
 * Clicks inside the widget go through sectorAt, which turns the point into a sector number stored
 * in selected, and drawForeground draws one spoke per sector from the same angle convention, so
 * the spoke of the picked sector is highlighted. The two methods share sectors and selected, so
 * both must keep measuring angles clockwise from straight up.
 */
package net.brironor.gui.widget;

import net.brironor.ui.widget.PressButton;
import net.minecraft.client.Minecraft;

/**
 * A ring split into equal sectors around the widget's centre; clicking picks the sector under the
 * mouse, counted clockwise from the top.
 */
public class CircleSelector extends PressButton {

    private int sectors = 8;
    /**
     * -1 means nothing is picked; a click within 2 pixels of the centre also sets it back to -1.
     */
    private int selected = -1;

    public CircleSelector(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, "");
    }

    public void setSectors(int sectors) {
        // Kept at least 1 because the int remainder in sectorAt would throw on zero sectors.
        this.sectors = Math.max(1, sectors);
    }

    public int getSelected() {
        return this.selected;
    }

    /** The sector under a point, or -1 at the very centre. */
    public int sectorAt(int mouseX, int mouseY) {
        double dx = mouseX - (this.posX + this.width / 2.0D);
        double dy = mouseY - (this.posY + this.height / 2.0D);
        if (dx * dx + dy * dy < 4.0D) {
            return -1;
        }
        // The arguments are swapped and dy negated so that 0 points up on screen, where y grows
        // downward, and the angle grows clockwise; a point 10 pixels to the right gives atan2(10,
        // 0) = PI/2, which with 8 sectors is sector 2.
        double angle = Math.atan2(dx, -dy);
        // Folds the left half into 0 to 2*PI: a point 10 pixels to the left gives -PI/2, plus 2*PI
        // is 3*PI/2, so sector 6 of 8.
        if (angle < 0.0D) {
            angle += Math.PI * 2.0D;
        }
        // The remainder turns an angle that rounds to a full turn back into sector 0.
        return (int) (angle / (Math.PI * 2.0D) * this.sectors) % this.sectors;
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int mouseX, int mouseY, int button) {
        if (!this.enabled || !this.contains(mouseX, mouseY)) {
            return false;
        }
        this.selected = this.sectorAt(mouseX, mouseY);
        return true;
    }

    @Override
    protected void drawForeground(Minecraft minecraft, int mouseX, int mouseY) {
        float cx = this.posX + this.width / 2.0F;
        float cy = this.posY + this.height / 2.0F;
        float radius = Math.min(this.width, this.height) / 2.0F;
        for (int i = 0; i < this.sectors; i++) {
            double angle = Math.PI * 2.0D * i / this.sectors;
            // Spoke i marks where sector i begins; sin for x and minus cos for y make spoke 0
            // point up, as sectorAt counts.
            this.drawLine(cx, cy, cx + (float) Math.sin(angle) * radius, cy - (float) Math.cos(angle) * radius,
                    i == this.selected ? 0xFFFFFF00 : 0xFFA0A0A0);
        }
    }
}
