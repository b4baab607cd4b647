/*
 * Renders a humanoid model at a fixed scale, applied in the pre-render callback.
 */
package net.lannonia;

import net.raltenex.MobLiving;
import net.welrolor.ModelHumanoid2;

import org.lwjgl.opengl.GL11;

public class ScaledRenderer extends HumanoidRenderer {

    private float scale;

    public ScaledRenderer()
    {
        super(new ModelHumanoid2(), 0.25F);
        // The same factor is applied to all three axes, so proportions are kept.
        scale = 0.5F;
    }
    protected void scaleModel(float partialTicks)
    {
        GL11.glScalef(scale, scale, scale);
    }
    @Override
    protected void preRenderCallback (MobLiving mob, float partialTicks) { this.scaleModel(partialTicks); }
}
