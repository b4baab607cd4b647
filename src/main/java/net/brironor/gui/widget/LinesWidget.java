/*
 * addLine stores each line and drawForeground redraws all of them every frame, adding the widget's
 * position, so the lines move with the widget; clearLines empties the list.
 */
package net.brironor.gui.widget;

import java.util.ArrayList;
import java.util.List;

import net.brarezo.widget.Button;
import net.minecraft.client.Minecraft;

/** Draws straight lines between points given in the widget's own coordinates. */
public class LinesWidget extends Button {

    private final List<float[]> lines = new ArrayList<float[]>();

    public LinesWidget(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, "");
    }

    public void addLine(float x1, float y1, float x2, float y2, int color) {
        // The colour is split into two 16-bit halves because a float keeps whole numbers exactly
        // only up to 2^24, so a full ARGB value such as 0xFFA0A0A0 would lose its low bits;
        // drawForeground joins the halves back.
        this.lines.add(new float[] {x1, y1, x2, y2, color >>> 16, color & 0xFFFF});
    }

    public void clearLines() {
        this.lines.clear();
    }

    @Override
    protected void drawForeground(Minecraft minecraft, int mouseX, int mouseY) {
        for (float[] line : this.lines) {
            this.drawLine(this.posX + line[0], this.posY + line[1], this.posX + line[2], this.posY + line[3], ((int) line[4] << 16) | (int) line[5]);
        }
    }
}
