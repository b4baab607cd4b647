package net.garrobex.mob;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * An entity drawn as one flat picture always facing the camera, taken from a cell of an icon
 * sheet.
 */
public class BillboardEntity extends Entity {
    private int iconIndex;

    public BillboardEntity(World world) {
        super(world);
    }

    /** Cell of the icon sheet, counted row by row. */
    public int getIconIndex() {
        return this.iconIndex;
    }

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }
}
