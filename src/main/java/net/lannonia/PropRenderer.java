/*
 * Renders a prop entity either through the box drawing it inherits or, when a model is supplied,
 * as that model with a texture chosen from the entity's class name.
 */
package net.lannonia;

import net.brironor.mob.Entity;
import net.welrolor.ModelBase;

import org.lwjgl.opengl.GL11;

/**
 * Draws a prop (furniture, markers, crates): the model it is handed, textured from
 * /mob/<prop>.png, or its box without a model.
 */
public class PropRenderer extends TexturedBoxRenderer {
    private final ModelBase model;

    public PropRenderer() {
        this(null);
    }

    public PropRenderer(ModelBase model) {
        super("/terrain.png", 0.5F);
        this.model = model;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        if (this.model == null) {
            // Without a model the inherited box path draws the prop and nothing below runs.
            super.doRender(entity, x, y, z, yaw, partialTicks);
            return;
        }
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        // Negative X and Y scale turns the model upside down and mirrors it; the following lift is
        // applied in that flipped space.
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        GL11.glTranslatef(0.0F, -1.5F, 0.0F);
        // A class named Crate gives /mob/crate.png, so each prop class needs a texture of its own
        // lower-cased simple name.
        this.bindTexture("/mob/" + entity.getClass().getSimpleName().toLowerCase() + ".png");
        this.model.render(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }
}
