/*
 * Draws an entity through the labelling renderer, then adds up to three stacked text lines at the
 * entity's position. Those lines are an upper label, the display name and a lower label. The
 * overlay is skipped when the global label setting hides labels or the entity has no display name.
 */
package net.lannonia;

import net.brironor.entity.LabeledEntity;
import net.brironor.entity.DisplaySettings;
import net.brironor.mob.Entity;
import net.brironor.render.mob.LabelingRenderer;

import org.lwjgl.opengl.GL11;

public class NameTagRenderer2
        extends LabelingRenderer {

    public NameTagRenderer2(final float f) {
        super(f);
    }

    @Override
    public void doRender(final Entity entity, final double x, final double y, final double z,
            final float partialTicks, final float hz) {
        // Zero is passed in place of the partial-tick value, so the parent draws without sub-tick
        // interpolation.
        super.doRender(entity, x, y, z, 0.0f, hz);
        if (!DisplaySettings.labelsHidden) {
            final String s = entity.getDisplayName();
            if (s != null) {
                GL11.glPushMatrix();
                GL11.glTranslated(x, y, z);
                // Halving the scale also halves the offsets below, so the 0.3 steps place the
                // labels 0.15 units above and below the name.
                GL11.glScalef(0.5f, 0.5f, 0.5f);
                // The cast requires the entity to be a LabeledEntity whenever it has a display
                // name; any other type throws ClassCastException here.
                renderShadowFace(entity,
                        ((LabeledEntity) entity)
                                .upperLabel,
                        0.0, 0.3, 0.0, 8);
                renderShadowFace(entity, s, 0.0, 0.0, 0.0, 8);
                renderShadowFace(entity,
                        ((LabeledEntity) entity)
                                .lowerLabel,
                        0.0, -0.3, 0.0, 8);
                GL11.glPopMatrix();
            }
        }
    }
}
