/*
 * Draws every model an entity carries. render walks the entity's model list, stores each non-null
 * entry in currentEntry and calls renderModel with a texture id from
 * xab.StringObject.øÕ0000.Ô00000 for the entry's texture name. renderModel, inside a pushed
 * matrix, translates, scales and turns the model, disables lighting for unlit entries, draws it
 * through ItemModelRenderer and, unless EntityCategory.skipOverlay is set, an overlay, then
 * restores state.
 */
package net.garrobex.render.Object;

import net.brironor.mob.EntityBase;
import net.raltenex.EntityCategory;
import net.cyvevan.scale.EntityRenderer;
import net.cyvevan.scale.ItemModelRenderer;
import net.cyvevan.scale.ItemModel;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ItemEntityRenderer extends EntityRenderer {
    /**
     * Set by render before each renderModel call, which reads it instead of taking the entry as an
     * argument.
     */
    private ItemModel currentEntry;

    public ItemEntityRenderer() {
        super(1.0f);
    }

    @Override
    public void render(final EntityBase entities, final double x, double y, final double z, final float partialTicks, final float yaw) {
        final int count = entities.size();
        for (int i = 0; i < count; i++) {
            currentEntry = entities.getModel(i);
            if (currentEntry != null) {
                renderModel(entities, x, y, z, partialTicks, yaw, 0, 0, xab.StringObject.øÕ0000.Ô00000(currentEntry.textureName));
            }
        }
    }

    @Override
    protected void renderModel(final EntityBase entities, final double x, final double y, final double z, final float partialTicks, final float yaw, final float pitch, final float offset, final int texture) {
        GL11.glPushMatrix();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        GL11.glTranslatef((float) x, (float) y, (float) z);
        // GL_RESCALE_NORMAL
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        // A scale of exactly 1 skips the extra matrix multiply.
        if (scale != 1.0f) {
            GL11.glScalef(scale, scale, scale);
        }
        // Billboard entries turn to the angle from getViewAngle(x, z) instead of the entity's yaw.
        if (!currentEntry.billboard) {
            GL11.glRotatef(-yaw, 0.0f, 1.0f, 0.0f);
        } else {
            GL11.glRotatef(-getViewAngle(x, z), 0.0f, 1.0f, 0.0f);
        }
        final float rotation = pitch - yaw;
        if (!currentEntry.lighting) {
            GL11.glDisable(GL11.GL_LIGHTING);
        }
        ItemModelRenderer.enabled = true;
        ItemModelRenderer.renderModel(currentEntry, entities, rotation, offset, 0.0625F);
        if (!EntityCategory.skipOverlay) {
            renderOverlay(currentEntry, entities, rotation, offset, partialTicks);
        }
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        // Lighting is re-enabled whether or not it was disabled above.
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glPopMatrix();
    }
}
