package net.raltenex;

import net.brironor.mob.Entity;
import net.brironor.mob.EntityBase;
import net.cyvevan.scale.ItemModel;
import net.lannolor.feature.World;

/**
 * An entity drawn only as an outline (a line, a small cube and its model tinted in its colour),
 * and only while it is visible.
 */
public abstract class EntityRenderData extends EntityBase {
    /** Colour (0xRRGGBB) the entity's model is tinted with. */
    public int color = 0xFFFFFF;
    /** Whether the entity is drawn at all. */
    public boolean visible = true;

    public EntityRenderData(World world) {
        super(world);
    }

    public boolean isVisible() {
        return this.visible;
    }

    /** How far the viewer is from the entity; the outline thins out with it. */
    public float getDistanceScale(Entity viewer) {
        return this.getDistanceToEntity(viewer);
    }

    public float getHeight() {
        return this.height;
    }

    public int getColor() {
        return this.color;
    }

    /** The model drawn at the top of the outline, or null for none. */
    public ItemModel getItemModel() {
        return this.getModel();
    }
}
