/*
 * Draws a mob through ItemModelRenderer, optionally scaled evenly by a factor fixed at
 * construction. The one-argument constructor uses 1, which skips all matrix work.
 */
package net.brironor.render.mob;

import net.brironor.mob.Entity;
import net.cyvevan.scale.ItemModelRenderer;

import org.lwjgl.opengl.GL11;

/** Draws a mob with the model it names, scaled evenly by a fixed factor about its feet. */
public class GenericMobRenderer extends ItemModelRenderer {

    private final float scale;

    public GenericMobRenderer(float shadowSize) {
        this(shadowSize, 1.0F);
    }

    public GenericMobRenderer(float shadowSize, float scale) {
        super(shadowSize);
        this.scale = scale;
    }

    @Override
    public void render(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        if (this.scale == 1.0F) {
            super.render(entity, x, y, z, yaw, partialTicks);
            return;
        }
        GL11.glPushMatrix();
        // Moving to the mob before scaling scales it about its own position. Scaling first would
        // also multiply x, y and z and shift it away.
        GL11.glTranslated(x, y, z);
        GL11.glScalef(this.scale, this.scale, this.scale);
        super.render(entity, 0.0D, 0.0D, 0.0D, yaw, partialTicks);
        GL11.glPopMatrix();
    }
}
