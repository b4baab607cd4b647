/*
 * Renders a SlimeMob with a second overlay model drawn in a blended pass, and squashes and
 * stretches the body by its interpolated squish value. preRenderCallback and the MobLiving version
 * of shouldRenderPass cast to SlimeMob and delegate, so any other mob type throws
 * ClassCastException.
 */
package net.lannonia;

import net.raltenex.MobLiving;
import net.raltenex.SlimeMob;
import net.welrolor.ModelBase;

import org.lwjgl.opengl.GL11;

public class EffectRenderer extends LivingRenderer
{
	private ModelBase overlayState;

    public EffectRenderer(ModelBase mainModel, ModelBase overlayModel, float shadowSize)
    {
        super(mainModel, shadowSize);
        this.overlayState = overlayModel;
    }

    /**
     * Determine if should render the mob's pass. Pass 0 sets up the overlay model with blending and returns 1,
     * pass 1 disables blending again; otherwise returns -1 to stop the loop.
     */
    protected int shouldRenderPass(SlimeMob slime, int pass, float partialTicks)
    {
       
        if (pass == 0)
        {
            this.setRenderPassModel(this.overlayState);
            GL11.glEnable(GL11.GL_NORMALIZE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            return 1;
        }
        else if (pass == 1)
        {
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }

        return -1;
    }

    protected void scaleForRender(SlimeMob slime, float partialTicks)
    {
        int size = slime.getSlimeSize();
        // Interpolates squish for the partial tick, divides it by size*0.5+1, adds 1 and inverts
        // the result; e.g. size 2, prevSquish 0, squish 1 and partialTicks 0.5 give 0.5/2+1 =
        // 1.25, so squish = 0.8.
        float squish = 1.0F / ((slime.prevSquish + (slime.squish - slime.prevSquish) * partialTicks) / ((float)size * 0.5F + 1.0F) + 1.0F);
        float scale = (float)size;
        // Width and depth shrink by squish while height grows by its inverse, so the example
        // scales x and z by 1.6 and y by 2.5.
        GL11.glScalef(squish * scale, 1.0F / squish * scale, squish * scale);
    }

    @Override
    protected void preRenderCallback(MobLiving mob, float partialTicks)
    {
        this.scaleForRender((SlimeMob)mob, partialTicks);
    }

    @Override
    protected int shouldRenderPass(MobLiving mob, int pass, float partialTicks)
    {
        return this.shouldRenderPass((SlimeMob)mob, pass, partialTicks);
    }
}
