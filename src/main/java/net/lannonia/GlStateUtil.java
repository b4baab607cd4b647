/*
 * Routes multitexture calls through either the ARB extension or core OpenGL 1.3, as chosen by
 * init. init must run first: until then both unit fields are 0 and the core path is used. The
 * class also tracks the last packed lightmap coordinate sent to the lightmap unit. The stencil
 * methods form a sequence: beginStencilMask, draw the mask shape, applyStencilMask, draw the
 * content, then disableStencilTest.
 */
package net.lannonia;

import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GLContext;

public class GlStateUtil {
	public static int defaultTexUnit;
	public static int lightmapTexUnit;
	private static boolean useArbMultitexture = false;
	private static int lastLightmapCoords = 0;

	public static void init() {
		// The ARB path is taken only when core 1.3 is absent, so a 1.3 context uses GL13 even if
		// it also reports the extension.
		useArbMultitexture = GLContext.getCapabilities().GL_ARB_multitexture
				&& !GLContext.getCapabilities().OpenGL13;

		if (useArbMultitexture) {
			defaultTexUnit = ARBMultitexture.GL_TEXTURE0_ARB;
			lightmapTexUnit = ARBMultitexture.GL_TEXTURE1_ARB;
		} else {
			defaultTexUnit = GL13.GL_TEXTURE0;
			lightmapTexUnit = GL13.GL_TEXTURE1;
		}
	}

	public static void setActiveTexture(int texture) {
		if (useArbMultitexture) {
			ARBMultitexture.glActiveTextureARB(texture);
		} else {
			GL13.glActiveTexture(texture);
		}
	}

	public static void setClientActiveTexture(int texture) {
		if (useArbMultitexture) {
			ARBMultitexture.glClientActiveTextureARB(texture);
		} else {
			GL13.glClientActiveTexture(texture);
		}
	}

	public static void multiTexCoord(int texture, float s, float t) {
		if (useArbMultitexture) {
			ARBMultitexture.glMultiTexCoord2fARB(texture, s, t);
		} else {
			GL13.glMultiTexCoord2f(texture, s, t);
		}
	}

	public static int enableLightmap() {
		int previous = lastLightmapCoords;
		// 15728880 is 240 + 240*65536, which setLightmapCoords would split into u = 240 and v =
		// 240. The returned previous value lets a caller restore it later.
		lastLightmapCoords = 15728880;
		multiTexCoord(lightmapTexUnit, 240.0F, 240.0F);
		return previous;
	}

	public static void setLightmapCoords(int coords) {
		int u = coords % 65536;
		int v = coords / 65536;
		lastLightmapCoords = coords;
		multiTexCoord(lightmapTexUnit, (float) u, (float) v);
	}

	public static void updateLightmap(int coords) {
		setLightmapCoords(coords);
	}

	public static void beginStencilMask() {
		GL11.glClearStencil(0);
		GL11.glEnable(GL11.GL_STENCIL_TEST);
		GL11.glAlphaFunc(GL11.GL_GREATER, 0.0F);
		GL11.glColorMask(false, false, false, false);
		GL11.glClear(GL11.GL_STENCIL_BUFFER_BIT);
		// With colour writes and the depth test off, every fragment drawn writes reference 1 into
		// the stencil buffer, which was cleared to 0, so only the mask shape is recorded.
		GL11.glStencilFunc(GL11.GL_ALWAYS, 1, 1);
		GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_REPLACE);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
	}

	public static void applyStencilMask() {
		GL11.glColorMask(true, true, true, true);
		// From here on, only pixels whose stencil value is 1 pass.
		GL11.glStencilFunc(GL11.GL_EQUAL, 1, 255);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}

	public static void disableStencilTest() {
		GL11.glDisable(GL11.GL_STENCIL_TEST);
	}
}
