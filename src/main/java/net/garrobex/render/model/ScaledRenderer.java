package net.garrobex.render.model;

import net.brironor.mob.Entity;
import net.cyvevan.scale.EntityRenderer;

/**
 * A model-file renderer drawn at a fixed scale, which may show the entity's name above it.
 */
public abstract class ScaledRenderer extends EntityRenderer {
    /** Extra size factor of the model alone, applied by renderers that draw it themselves. */
    protected float modelScale = 1.0F;

    public ScaledRenderer(float scale) {
        super(scale);
    }

    /** Whether the entity's name label is drawn above it. */
    protected boolean shouldRenderName() {
        return true;
    }

    /** Height above the entity's feet at which the name label is drawn. */
    public float getYOffset(Entity entity) {
        return entity.height + 0.5F;
    }
}
