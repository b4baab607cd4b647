package net.garrobex.tile;

import net.obmetra.tile.TileEntity;

/**
 * The tile of a portal block. A portal spans two blocks; only the primary (lower) one draws the
 * portal surface, the secondary one above it draws nothing of its own.
 */
public class PortalTileEntity extends TileEntity {
    /** How the portal surface is drawn this frame. */
    public final View view = new View();
    private boolean secondary;

    public boolean isSecondary() {
        return this.secondary;
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }

    /** Draw settings of the portal surface. */
    public static class View {
        /** Packed block and sky light to draw with, or -1 for the light at the portal. */
        public int brightnessOverride = -1;
    }
}
