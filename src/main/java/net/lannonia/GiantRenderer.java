package net.lannonia;

import net.raltenex.MobLiving;
import net.welrolor.ModelBase;

import org.lwjgl.opengl.GL11;

/**
 * Draws a giant: the model it is handed, scaled up; the shadow grows with it.
 */
public class GiantRenderer extends LivingRenderer {
    private final float scale;

    public GiantRenderer(ModelBase model, float shadowSize, float scale) {
        super(model, shadowSize * scale);
        this.scale = scale;
    }

    @Override
    public void preRenderCallback(MobLiving mob, float partialTicks) {
        GL11.glScalef(this.scale, this.scale, this.scale);
    }
}
