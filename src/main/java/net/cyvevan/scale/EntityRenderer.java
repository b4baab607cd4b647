package net.cyvevan.scale;

import net.brironor.mob.Entity;
import net.brironor.mob.EntityBase;

import org.lwjgl.opengl.GL11;

/**
 * Renderer of entities drawn from a model file: the entity's model is drawn at the entity's
 * place, turned to its yaw and grown by scale, then any overlay of the subclass on top.
 */
public abstract class EntityRenderer extends net.lannonia.EntityRenderer {
    /** Size factor of the whole model; 1 draws it as built. */
    protected float scale;

    public EntityRenderer(float scale) {
        this.scale = scale;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.render((EntityBase) entity, x, y, z, partialTicks, yaw);
    }

    public void render(EntityBase entity, double x, double y, double z, float partialTicks, float yaw) {
        this.renderModel(entity, x, y, z, partialTicks, yaw, 0.0F, 0.0F, -1);
    }

    /** The model the entity is drawn with; its own model unless a subclass picks another. */
    protected ItemModel getModel(EntityBase entity) {
        return entity.getModel();
    }

    /**
     * Draws the entity's model at (x, y, z) turned by yaw; pitch - yaw turns the upper parts and
     * offset is passed to the overlay. texture is a GL texture id, or -1 for the model's own.
     */
    protected void renderModel(EntityBase entity, double x, double y, double z, float partialTicks, float yaw, float pitch, float offset, int texture) {
        ItemModel model = this.getModel(entity);
        if (model == null) {
            return;
        }
        GL11.glPushMatrix();
        if (texture >= 0) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        } else {
            this.bindTexture(model.textureName);
        }
        GL11.glTranslatef((float) x, (float) y, (float) z);
        if (this.scale != 1.0F) {
            GL11.glScalef(this.scale, this.scale, this.scale);
        }
        GL11.glRotatef(-yaw, 0.0F, 1.0F, 0.0F);
        float rotation = pitch - yaw;
        ItemModelRenderer.renderModel(model, entity, partialTicks, rotation, 0.0625F);
        this.renderOverlay(model, entity, rotation, offset, partialTicks);
        GL11.glPopMatrix();
    }

    /** Draws over the model after it; nothing by default. */
    protected void renderOverlay(ItemModel model, EntityBase entity, float rotation, float offset, float partialTicks) {
    }

    /**
     * The yaw in degrees from which the camera sees the point (x, z) given relative to it, so a
     * flat model turned by it faces the camera.
     */
    protected float getViewAngle(double x, double z) {
        return (float) (Math.atan2(x, z) * 180.0D / Math.PI);
    }
}
