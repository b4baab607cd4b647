package net.garrobex.render.entity;

import net.brironor.mob.Entity;
import net.lannonia.EntityRenderer;
import net.lannonia.RenderManager;
import net.lannonia.for_.Tessellator;
import net.raltenex.MobLiving;

import org.lwjgl.opengl.GL11;

/**
 * Renderer of entities shown as a label: a dark plate sized to the text, turned with the
 * entity's head, and the text drawn over it.
 */
public abstract class LabelledEntityRenderer extends EntityRenderer {
    /** Size factor of the plate; 1 matches the size of name tags. */
    protected float scale;

    public LabelledEntityRenderer(float scale) {
        this.scale = scale;
    }

    /** The render manager that draws the given mob. */
    protected RenderManager getRenderManager(MobLiving entity) {
        return this.renderManager;
    }

    /** Height above the entity's feet at which its label is drawn. */
    public float getEyeHeight(Entity entity) {
        return entity.height;
    }

    /**
     * Draws the plate behind a label width font units wide at (x, y, z) relative to the camera,
     * turned by the body yaw, then by the head's turn from it and by pitch.
     */
    protected void renderNameTagBox(Entity entity, double x, double y, double z, float partialTicks, float headYaw, float pitch, float yaw, int width) {
        float size = 0.01666667F * 1.6F * this.scale;
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y + this.getEyeHeight(entity) + 0.5F, (float) z);
        GL11.glRotatef(-yaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(yaw - headYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
        GL11.glScalef(-size, -size, size);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        int half = width / 2;
        Tessellator t = Tessellator.INSTANCE;
        t.beginQuads();
        t.setColor(0.0F, 0.0F, 0.0F, 0.25F);
        t.addVertex(-half - 1, -1.0D, 0.0D);
        t.addVertex(-half - 1, 8.0D, 0.0D);
        t.addVertex(half + 1, 8.0D, 0.0D);
        t.addVertex(half + 1, -1.0D, 0.0D);
        t.draw();
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }

    /** Draws the label text, if the viewer is within maxDistance (a squared distance). */
    public void drawNameTag(Entity entity, String text, double x, double y, double z, int maxDistance) {
        this.renderNameTag(entity, text, x, y, z, maxDistance, false);
    }
}
