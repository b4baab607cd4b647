package net.lannonia;

import net.raltenex.MobLiving;
import net.welrolor.WingedCreatureModel;

import org.lwjgl.opengl.GL11;

/**
 * Draws a moth: a small winged body, scaled by the size it is given.
 */
public class MothRenderer extends LivingRenderer {
    private final float scale;

    public MothRenderer(float scale) {
        super(new WingedCreatureModel(), 0.5F * scale);
        this.scale = scale;
    }

    @Override
    public void preRenderCallback(MobLiving mob, float partialTicks) {
        GL11.glScalef(this.scale, this.scale, this.scale);
    }
}
