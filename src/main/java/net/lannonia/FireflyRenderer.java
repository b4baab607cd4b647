package net.lannonia;

import net.raltenex.MobLiving;
import net.welrolor.WingedCreatureModel;

import org.lwjgl.opengl.GL11;

/**
 * Draws a firefly: a tiny winged body, drawn at full brightness, scaled by the size it is given.
 */
public class FireflyRenderer extends LivingRenderer {
    private final float scale;

    public FireflyRenderer(float scale) {
        super(new WingedCreatureModel(), 0.5F * scale);
        this.scale = scale;
    }

    @Override
    public void preRenderCallback(MobLiving mob, float partialTicks) {
        GL11.glScalef(this.scale, this.scale, this.scale);
        GL11.glDisable(GL11.GL_LIGHTING);
    }

    @Override
    public void postRenderCallback(MobLiving mob, float scale, float partialTicks) {
        GL11.glEnable(GL11.GL_LIGHTING);
    }
}
