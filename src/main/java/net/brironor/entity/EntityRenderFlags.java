package net.brironor.entity;

/**
 * State shared by the entity renderers during a frame.
 */
public final class EntityRenderFlags {

	/** True while entities are drawn into the offscreen shadow texture. */
	public static boolean renderingToFramebuffer;

	private EntityRenderFlags() {
	}
}
