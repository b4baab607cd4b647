package net.lannonia;

import net.raltenex.MobLiving;
import net.welrolor.BipedModel;

import org.lwjgl.opengl.GL11;

/**
 * Draws a titan: a biped scaled up; the shadow grows with it.
 */
public class TitanRenderer extends LivingRenderer {
    private final float scale;

    public TitanRenderer(float shadowSize, float scale) {
        super(new BipedModel(), shadowSize * scale);
        this.scale = scale;
    }

    @Override
    public void preRenderCallback(MobLiving mob, float partialTicks) {
        GL11.glScalef(this.scale, this.scale, this.scale);
    }
}
