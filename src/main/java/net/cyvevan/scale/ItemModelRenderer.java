package net.cyvevan.scale;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.mob.Entity;
import net.lannonia.EntityRenderer;
import net.mod.model.ModelPart;
import net.welrolor.ModelBuilder;

import org.lwjgl.opengl.GL11;

/**
 * Draws an entity with the model it names: the model's parts are built once per model and drawn
 * with its texture, turned to the entity's body yaw and lifted by the model's offset.
 */
public class ItemModelRenderer extends EntityRenderer {
    /** Off skips every model draw. */
    public static boolean enabled = true;
    /** False while a model is drawn into an item icon rather than the world. */
    public static boolean renderingInWorld = true;
    private static final Map<ItemModel, List<ModelPart>> parts = new HashMap<ItemModel, List<ModelPart>>();

    public ItemModelRenderer(float shadowSize) {
        this.shadowSize = shadowSize;
    }

    /** Loads whatever GL program the renderer draws with; none by default. */
    protected void loadShader() {
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.render(entity, x, y, z, yaw, partialTicks);
    }

    public void render(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender(entity, x, y, z, partialTicks, yaw, yaw, yaw, -1);
    }

    /**
     * Draws the entity's model at (x, y, z) facing bodyYaw, with the head turned by
     * headYaw - bodyYaw. texture is a GL texture id, or -1 to bind the model's own texture.
     */
    protected void doRender(Entity entity, double x, double y, double z, float partialTicks, float yaw, float headYaw, float bodyYaw, int texture) {
        ItemModel model = entity.getModel();
        if (model == null) {
            return;
        }
        GL11.glPushMatrix();
        if (texture >= 0) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        } else {
            this.bindTexture(model.textureName);
        }
        GL11.glTranslatef((float) x, (float) y + Math.max(model.offset, 0.0F), (float) z);
        GL11.glRotatef(180.0F - bodyYaw, 0.0F, 1.0F, 0.0F);
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        GL11.glTranslatef(0.0F, -1.5F, 0.0F);
        if (!model.lighting) {
            GL11.glDisable(GL11.GL_LIGHTING);
        }
        this.renderEquipped(model, entity, partialTicks, headYaw - bodyYaw, 0.0625F);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glPopMatrix();
    }

    protected void renderEquipped(ItemModel model, Entity entity, float partialTicks, float yaw, float scale) {
        renderModel(model, entity, partialTicks, yaw, scale);
    }

    /** Draws every part of the model at the given scale, with whatever texture is bound. */
    public static void renderModel(ItemModel model, Entity entity, float partialTicks, float yaw, float scale) {
        if (!enabled || model == null || !model.isLoaded()) {
            return;
        }
        List<ModelPart> modelParts = parts.get(model);
        if (modelParts == null) {
            modelParts = new ModelBuilder(model).buildParts(null, null);
            parts.put(model, modelParts);
        }
        for (ModelPart part : modelParts) {
            part.render(scale);
        }
    }
}
