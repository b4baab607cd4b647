/*
 * Sets up fixed-function OpenGL lighting: two directional lights from mirrored directions, each
 * with 0.6 diffuse and no ambient or specular, plus a 0.4 global ambient, flat shading and color
 * material. Every light value passes through one shared 16-float buffer.
 */
package net.lannonia;

import java.nio.FloatBuffer;

import net.lannonia.core.GLUtil;
import net.brironor.util.Vec3;

import org.lwjgl.opengl.GL11;

public class LightingHelper {
	/**
	 * Reused by every toFloatBuffer call, so a returned buffer holds its values only until the
	 * next call; each GL call here consumes it at once.
	 */
	private static FloatBuffer buffer = GLUtil.createFloatBuffer(16);

	/**
	 * Light map coordinates for what is drawn next: sky light in the high 16 bits, block light
	 * in the low.
	 */
	public static void setBrightness(int brightness) {
		GlStateUtil.setLightmapCoords(brightness);
	}

	public static void disableLighting() {
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_LIGHT0);
		GL11.glDisable(GL11.GL_LIGHT1);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
	}

	public static void enableLighting() {
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_LIGHT0);
		GL11.glEnable(GL11.GL_LIGHT1);
		GL11.glEnable(GL11.GL_COLOR_MATERIAL);
		GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
		float ambient = 0.4F;
		float diffuse = 0.6F;
		float specular = 0.0F;
		Vec3 vec3d = Vec3.create(0.20000000298023224D, 1.0D, -0.699999988079071D).normalize();
		// A w of zero makes OpenGL treat this as a direction, not a point, so distance from the
		// light has no effect.
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION, toFloatBuffer(vec3d.x, vec3d.y, vec3d.z, 0.0D));
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_DIFFUSE, toFloatBuffer(diffuse, diffuse, diffuse, 1.0F));
		// Per-light ambient is zero; all ambient comes from the light model value set at the end.
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_AMBIENT, toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_SPECULAR, toFloatBuffer(specular, specular, specular, 1.0F));
		Vec3 vd2 = Vec3.create(-0.20000000298023224D, 1.0D, 0.699999988079071D).normalize();
		GL11.glLight(GL11.GL_LIGHT1, GL11.GL_POSITION, toFloatBuffer(vd2.x, vd2.y, vd2.z, 0.0D));
		GL11.glLight(GL11.GL_LIGHT1, GL11.GL_DIFFUSE, toFloatBuffer(diffuse, diffuse, diffuse, 1.0F));
		GL11.glLight(GL11.GL_LIGHT1, GL11.GL_AMBIENT, toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GL11.glLight(GL11.GL_LIGHT1, GL11.GL_SPECULAR, toFloatBuffer(specular, specular, specular, 1.0F));
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, toFloatBuffer(ambient, ambient, ambient, 1.0F));
	}

	private static FloatBuffer toFloatBuffer(double x, double y, double z, double w) {
		return toFloatBuffer((float) x, (float) y, (float) z, (float) w);
	}

	private static FloatBuffer toFloatBuffer(float x, float y, float z, float w) {
		buffer.clear();
		buffer.put(x).put(y).put(z).put(w);
		// Flip sets the limit to the four values written and the position back to zero, so GL
		// reads from the start.
		buffer.flip();
		return buffer;
	}

	public static void enableLightingView() {
		// OpenGL transforms light positions by the current modelview matrix when they are set, so
		// these rotations turn both light directions; the pop then restores the matrix while the
		// lights keep the rotated directions.
		GL11.glPushMatrix();
		GL11.glRotatef(-30F, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(165F, 1.0F, 0.0F, 0.0F);
		enableLighting();
		GL11.glPopMatrix();
	}
}
