/*
 * Zones are stored as five ints and drawn after the map itself: render lets the base class draw,
 * then turns each zone's block coordinates into pixels of a square centred in the widget, cuts the
 * zone to that square and outlines what is left with four one-pixel rectangles. createCopy carries
 * the zone list over to the copy.
 */
package net.brironor.gui.widget;

import java.util.ArrayList;
import java.util.List;

import net.brarezo.widget.Button;
import net.brarezo.widget.GuiTimer;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.zallenex.float_.MapContext;

/**
 * The map around the player with zones drawn over it: each zone is a rectangle of blocks
 * (minX, minZ to maxX, maxZ) outlined in its colour.
 */
public class MapZones extends GuiTimer {

    private final List<int[]> zones = new ArrayList<int[]>();

    public MapZones(int id, MapContext context, int x, int y, int offsetX, int offsetZ, int width, int height) {
        super(id, context, x, y, offsetX, offsetZ, width, height, "");
    }

    public void addZone(int minX, int minZ, int maxX, int maxZ, int color) {
        this.zones.add(new int[] {minX, minZ, maxX, maxZ, color});
    }

    public void clearZones() {
        this.zones.clear();
    }

    @Override
    public void render(Minecraft minecraft, int mouseX, int mouseY) {
        super.render(minecraft, mouseX, mouseY);
        // Nothing is drawn over the map while either object that holds the position read below is
        // null.
        if (!this.visible || xab.StringObject == null || xab.StringObject.ôÔ0000 == null) {
            return;
        }
        // The map is the largest square that fits, centred: a 120 by 100 widget gives size 100
        // with left 10 pixels in from posX.
        int size = Math.min(this.width, this.height);
        int left = this.posX + (this.width - size) / 2;
        int top = this.posY + (this.height - size) / 2;
        // Block (startX, startZ) is at the map's top left corner, one block per pixel.
        double startX = xab.StringObject.ôÔ0000.posX + this.offsetX - size / 2;
        double startZ = xab.StringObject.ôÔ0000.posZ + this.offsetZ - size / 2;
        for (int[] zone : this.zones) {
            // Each edge is clamped to the square: with size 100 and startX -50, a zone from x -70
            // to -30 gives x1 = left (not left - 20) and x2 = left + 20.
            int x1 = Math.max(left, left + (int) (zone[0] - startX));
            int z1 = Math.max(top, top + (int) (zone[1] - startZ));
            int x2 = Math.min(left + size, left + (int) (zone[2] - startX));
            int z2 = Math.min(top + size, top + (int) (zone[3] - startZ));
            // A zone wholly outside the square leaves x1 >= x2 or z1 >= z2 and is skipped.
            if (x1 < x2 && z1 < z2) {
                // Top, bottom, left and right edges, each one pixel thick inside the clipped
                // rectangle.
                this.drawRect(x1, z1, x2, z1 + 1, zone[4]);
                this.drawRect(x1, z2 - 1, x2, z2, zone[4]);
                this.drawRect(x1, z1, x1 + 1, z2, zone[4]);
                this.drawRect(x2 - 1, z1, x2, z2, zone[4]);
            }
        }
    }

    @Override
    protected Button createCopy() {
        MapZones copy = new MapZones(this.id, this.context, this.posX, this.posY, this.offsetX, this.offsetZ, this.width, this.height);
        // The copy gets its own list holding the same zone arrays, so adding or clearing zones on
        // one widget leaves the other's list as it was.
        copy.zones.addAll(this.zones);
        return copy;
    }
}
