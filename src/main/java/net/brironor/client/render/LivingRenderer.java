package net.brironor.client.render;

import net.brironor.mob.EntityBase;
import net.cyvevan.scale.EntityRenderer;
import net.lannonia.for_.Tessellator;

import org.lwjgl.opengl.GL11;

/**
 * Renderer of model-drawn living mobs: the model shaded by a brightness, then the mob's name
 * label and its health bar above its head. Subclasses may leave out the label or the bar.
 */
public class LivingRenderer extends EntityRenderer {
    /** Shade the model is drawn with; 1 draws it as lit. */
    protected float brightness = 1.0F;

    public LivingRenderer(float scale) {
        super(scale);
    }

    /** Sets the shade of the next models drawn, from 0 (black) to 1. */
    protected void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public void render(EntityBase entity, double x, double y, double z, float partialTicks, float yaw) {
        GL11.glColor4f(this.brightness, this.brightness, this.brightness, 1.0F);
        super.render(entity, x, y, z, partialTicks, yaw);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        String name = entity.getDisplayName();
        if (name != null) {
            this.renderLabel(entity, name, x, y, z, 64);
        }
        this.renderQuad(entity, 32, 3, x, y + entity.height + 0.4D, z, entity.food);
    }

    /** Draws text over the entity's head, if the viewer is within limit (a squared distance). */
    public void renderLabel(EntityBase entity, String text, double x, double y, double z, int limit) {
        this.renderNameTag(entity, text, x, y, z, limit, false);
    }

    /**
     * Draws a health bar width by height pixels, facing the viewer at (u, v, w): its filled part
     * is health out of the entity's maximum.
     */
    protected void renderQuad(EntityBase entity, int width, int height, double u, double v, double w, int health) {
        int max = entity.getMaxFood();
        if (max <= 0) {
            return;
        }
        float filled = Math.max(0, Math.min(health, max)) / (float) max;
        float scale = 0.01666667F * 1.6F;
        GL11.glPushMatrix();
        GL11.glTranslatef((float) u, (float) v, (float) w);
        GL11.glRotatef(-this.renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(this.renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
        GL11.glScalef(-scale, -scale, scale);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        float left = -width / 2.0F;
        float split = left + width * filled;
        Tessellator t = Tessellator.INSTANCE;
        t.beginQuads();
        t.setColorOpaque(0x00C000);
        t.addVertex(left, 0.0D, 0.0D);
        t.addVertex(left, height, 0.0D);
        t.addVertex(split, height, 0.0D);
        t.addVertex(split, 0.0D, 0.0D);
        t.setColorOpaque(0x600000);
        t.addVertex(split, 0.0D, 0.0D);
        t.addVertex(split, height, 0.0D);
        t.addVertex(-left, height, 0.0D);
        t.addVertex(-left, 0.0D, 0.0D);
        t.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }
}
