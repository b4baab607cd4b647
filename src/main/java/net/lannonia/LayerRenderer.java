/*
 * Renders a living entity with an extra pass model and tints that pass with a per-entity colour.
 * The shouldRenderPass override answers for each pass index. Only pass 0 of a visible entity binds
 * the entity's texture, sets the GL colour from colorTable and returns 1; all other cases return
 * -1. The render overrides cast to LayerEntity and call the superclass's renderLiving.
 */
package net.lannonia;

import net.brironor.mob.Entity;
import net.garrobex.mob.LayerEntity;
import net.raltenex.MobLiving;
import net.welrolor.ModelBase;

import org.lwjgl.opengl.GL11;

public class LayerRenderer extends LivingRenderer {

    public LayerRenderer(ModelBase model, ModelBase scale, float shadowScale)
    {
        super(model, shadowScale);
        // The second model goes to setRenderPassModel, not to the base constructor.
        this.setRenderPassModel(scale);
    }

    protected int renderLayer(LayerEntity moblayered, int base, float layer)
    {
        if (base == 0 && !moblayered.isInvisible())
        {
            this.bindTexture(moblayered.texture);
            float scale = 1.0F;
            // The colour index must be a valid row of colorTable, and each row needs at least
            // three entries. Otherwise the lookup throws ArrayIndexOutOfBoundsException.
            int color = moblayered.getColorIndex();
            GL11.glColor3f(scale * LayerEntity.colorTable[color][0], scale * LayerEntity.colorTable[color][1], scale * LayerEntity.colorTable[color][2]);
            return 1;
        }

        return -1;
    }

    public void renderEntityLayer(LayerEntity moblayered, double x, double y, double z, float axisalignedbb, float deltaTime)
    {
        // This calls super directly, because calling this.renderLiving would come back here
        // through the override and recurse forever.
        super.renderLiving(moblayered, x, y, z, axisalignedbb, deltaTime);
    }
    @Override
    protected int shouldRenderPass (MobLiving mob, int pass, float partialTicks) { return this.renderLayer((LayerEntity)mob, pass, partialTicks); }
    @Override
    public void renderLiving (MobLiving mob, double x, double y, double z, float axisalignedbb, float deltaTime) { this.renderEntityLayer((LayerEntity)mob, x, y, z, axisalignedbb, deltaTime); }
    @Override
    public void doRender (Entity entity, double x, double y, double z, float axisalignedbb, float deltaTime) { this.renderEntityLayer((LayerEntity)entity, x, y, z, axisalignedbb, deltaTime); }
}
