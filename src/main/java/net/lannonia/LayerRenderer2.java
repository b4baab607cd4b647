/*
 * Renders a living mob with a head model and, during every pre-render step, draws a fixed block
 * item attached to the head; mobs under invisibility are skipped entirely.
 */
package net.lannonia;

import net.zaldetec.Tile;
import net.A.effect.EffectType;
import net.brironor.block.ItemStack;
import net.raltenex.MobLiving;
import net.brironor.mob.TrackedMob;
import net.brironor.model.HeadModel;
import net.lannonia.for_.RenderState;

import org.lwjgl.opengl.GL11;

public class LayerRenderer2 extends LivingRenderer
{
    private HeadModel model;
    /**
     * One stack of the head tile's block, built once and reused on every frame.
     */
    private ItemStack heldItem = new ItemStack(Tile.headTile.blockID, 1);

    public LayerRenderer2()
    {
        super(new HeadModel(), 0.5F);
        // Keeps a typed handle to the model passed to the superclass so the head part can be
        // reached without casting each frame.
        model = (HeadModel)super.model;
        this.setRenderPassModel(model);
    }

    protected void renderModel(MobLiving entityliving, float f)
    {
        // The parent's pre-render work must still run here, because the override below routes
        // preRenderCallback into this method instead.
        super.preRenderCallback(entityliving, f);
        GL11.glPushMatrix();
        // Applies the head part's transform at a scale of 0.0625 so the item sits on the head; the
        // surrounding push and pop keep this transform off the body.
        model.head.postRender(0.0625F);
        renderItemOnEntityImpl(entityliving, heldItem);
        GL11.glPopMatrix();

        // remember the last rendered mob of this kind
        if (entityliving instanceof TrackedMob)
        {
            RenderState.currentEntity = entityliving;
        }
    }

    @Override
    protected void preRenderCallback(MobLiving entityliving, float f)
    {
        renderModel(entityliving, f);
    }

    @Override
    public void renderLiving(MobLiving entityliving, double i, double j, double k, float f, float f1)
    {
        // Skipping here also hides the head item, since it is only drawn through the pre-render
        // step.
        if (!entityliving.isEffectActive(EffectType.INVISIBILITY))
        {
            super.renderLiving(entityliving, i, j, k, f, f1);
        }
    }
}
