package net.lannonia;

import java.nio.FloatBuffer;

import net.lannonia.core.GLUtil;
import net.brironor.util.Vec3;

import org.lwjgl.opengl.GL11;

public class LightingHelper {
	/**
	 * A single shared buffer: each toFloatBuffer call overwrites the previous result, so it must
	 * be passed on before the next call.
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
		GL11.glDisable(2896);
		GL11.glDisable(16384);
		GL11.glDisable(16385);
		// These are the same four states enableLighting turns on.
		GL11.glDisable(2903);
	}

	public static void enableLighting() {
		GL11.glEnable(2896);
		GL11.glEnable(16384);
		GL11.glEnable(16385);
		GL11.glEnable(2903);
		GL11.glColorMaterial(1032, 5634);
		// Ambient and diffuse add up to 1.0.
		float ambient = 0.4F;
		float diffuse = 0.6F;
		float specular = 0.0F;
		// The second light uses this vector with x and z negated, lighting from the opposite side;
		// normalized, this is about (0.16, 0.81, -0.57).
		Vec3 vec3d = Vec3.create(0.20000000298023224D, 1.0D, -0.699999988079071D).normalize();
		GL11.glLight(16384, 4611, toFloatBuffer(vec3d.x, vec3d.y, vec3d.z, 0.0D));
		GL11.glLight(16384, 4609, toFloatBuffer(diffuse, diffuse, diffuse, 1.0F));
		GL11.glLight(16384, 4608, toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GL11.glLight(16384, 4610, toFloatBuffer(specular, specular, specular, 1.0F));
		Vec3 vd2 = Vec3.create(-0.20000000298023224D, 1.0D, 0.699999988079071D).normalize();
		GL11.glLight(16385, 4611, toFloatBuffer(vd2.x, vd2.y, vd2.z, 0.0D));
		GL11.glLight(16385, 4609, toFloatBuffer(diffuse, diffuse, diffuse, 1.0F));
		GL11.glLight(16385, 4608, toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GL11.glLight(16385, 4610, toFloatBuffer(specular, specular, specular, 1.0F));
		GL11.glShadeModel(7424);
		GL11.glLightModel(2899, toFloatBuffer(ambient, ambient, ambient, 1.0F));
	}

	private static FloatBuffer toFloatBuffer(double x, double y, double z, double w) {
		return toFloatBuffer((float) x, (float) y, (float) z, (float) w);
	}

	private static FloatBuffer toFloatBuffer(float x, float y, float z, float w) {
		buffer.clear();
		buffer.put(x).put(y).put(z).put(w);
		// Flip sets the limit to four so GL reads exactly these values; without it the position
		// sits at the end and nothing remains to read.
		buffer.flip();
		return buffer;
	}

	public static void enableLightingView() {
		// Lights set inside take their directions through this rotated matrix; the pop restores
		// the caller's matrix.
		GL11.glPushMatrix();
		GL11.glRotatef(-30F, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(165F, 1.0F, 0.0F, 0.0F);
		enableLighting();
		GL11.glPopMatrix();
	}
}
