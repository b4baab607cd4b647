package net.lannonia;

import net.brironor.block.ItemStack;
import net.raltenex.MobLiving;
import net.welrolor.ModelHumanoid2;

import org.lwjgl.opengl.GL11;

/**
 * Draws a two-legged mob with the model it is handed, and the item in its right hand.
 */
public class BipedRenderer extends LivingRenderer {
    /**
     * The renderer whose model the held item is positioned against.
     */
    protected final LivingRenderer modelHolder = this;

    public BipedRenderer(ModelHumanoid2 model, float shadowSize) {
        super(model, shadowSize);
    }

    /**
     * Draws the held item in the right hand, after the body.
     */
    protected void renderItemOverlay(MobLiving mob, float partialTicks) {
        ItemStack held = mob.getHeldItem();
        if (held != null && mob instanceof MobLiving) {
            GL11.glPushMatrix();
            ((ModelHumanoid2)this.model).rightArm.postRender(0.0625F);
            GL11.glTranslatef(-0.0625F, 0.4375F, 0.0625F);
            this.renderItemInHand((MobLiving)mob, held);
            GL11.glPopMatrix();
        }
    }

    @Override
    protected void preRenderModel(MobLiving mob, float partialTicks) {
        this.renderItemOverlay(mob, partialTicks);
    }
}
