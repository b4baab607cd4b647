package net.lannonia;

import net.raltenex.MobLiving;
import net.welrolor.QuadrupedModel;

import org.lwjgl.opengl.GL11;

/**
 * Draws a salamander: a low four-legged body, scaled by the size it is given.
 */
public class SalamanderRenderer extends LivingRenderer {
    private final float scale;

    public SalamanderRenderer(float scale) {
        super(new QuadrupedModel(), 0.5F * scale);
        this.scale = scale;
    }

    @Override
    public void preRenderCallback(MobLiving mob, float partialTicks) {
        GL11.glScalef(this.scale, this.scale, this.scale);
    }
}
