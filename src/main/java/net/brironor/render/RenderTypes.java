package net.brironor.render;

/** Render type numbers a block reports through getRenderType. */
public final class RenderTypes {

    /** Nothing is drawn. */
    public static final int INVISIBLE = -1;
    /** Drawn as a plain block within the block's current bounds. */
    public static final int PORTAL = 0;

    private RenderTypes() {
    }
}
