package net.brironor.render.mob;

import net.brironor.mob.Entity;
import net.cyvevan.scale.ItemModelRenderer;
import net.garrobex.font.FontRenderer2;

import org.lwjgl.opengl.GL11;

/** Draws a mob with its model and offers drawing text labels that face the viewer above it. */
public class LabelingRenderer extends ItemModelRenderer {

    public LabelingRenderer(float shadowSize) {
        super(shadowSize);
    }

    /**
     * Draws text centred at (dx, dy, dz) above the entity's head, turned to the viewer, when the
     * viewer is within maxDistance blocks. Call with the matrix already at the entity.
     */
    protected void renderShadowFace(Entity entity, String text, double dx, double dy, double dz, int maxDistance) {
        if (text == null || this.renderManager.entity != null && entity.getDistanceSq(this.renderManager.entity.posX, this.renderManager.entity.posY, this.renderManager.entity.posZ) > (double) (maxDistance * maxDistance)) {
            return;
        }
        FontRenderer2 font = this.getFontRenderer();
        float scale = 0.026666668F;
        GL11.glPushMatrix();
        GL11.glTranslatef((float) dx, (float) dy + entity.height * 2.0F + 1.0F, (float) dz);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-this.renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(this.renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
        GL11.glScalef(-scale, -scale, scale);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        font.drawString(text, -font.getStringWidth(text) / 2, 0, -1, false);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }
}
