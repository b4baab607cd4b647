package net.garrobex.render;

import java.nio.FloatBuffer;

import net.brironor.util.BufferUtil;

import org.lwjgl.opengl.GL11;

/**
 * Switches the two-light setup used to draw items and models in screens on and off.
 */
public final class GlStateHelper {
    private static final FloatBuffer buffer = BufferUtil.createFloatBuffer(16);

    private GlStateHelper() {
    }

    private static FloatBuffer values(float a, float b, float c, float d) {
        buffer.clear();
        buffer.put(a).put(b).put(c).put(d).flip();
        return buffer;
    }

    /**
     * Lights the scene from two fixed directions, upper front left and upper back right, with the
     * vertex colours taken as material colours.
     */
    public static void enableLightingView() {
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_LIGHT0);
        GL11.glEnable(GL11.GL_LIGHT1);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION, values(0.2F, 1.0F, -0.7F, 0.0F));
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_DIFFUSE, values(0.6F, 0.6F, 0.6F, 1.0F));
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_AMBIENT, values(0.0F, 0.0F, 0.0F, 1.0F));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_POSITION, values(-0.2F, 1.0F, 0.7F, 0.0F));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_DIFFUSE, values(0.6F, 0.6F, 0.6F, 1.0F));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_AMBIENT, values(0.0F, 0.0F, 0.0F, 1.0F));
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, values(0.4F, 0.4F, 0.4F, 1.0F));
    }

    public static void disableLighting() {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_LIGHT0);
        GL11.glDisable(GL11.GL_LIGHT1);
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
    }
}
