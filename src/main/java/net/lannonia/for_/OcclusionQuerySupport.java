/*
 * Reports occlusion query support as true only when the static flag is set and the current OpenGL
 * context exposes ARB_occlusion_query.
 */
package net.lannonia.for_;

import org.lwjgl.opengl.GLContext;

public class OcclusionQuerySupport {

	private static boolean supported = true;

	public OcclusionQuerySupport() {
	}

	public boolean isOcclusionQuerySupported() {
		return supported && GLContext.getCapabilities().GL_ARB_occlusion_query;
	}
}
