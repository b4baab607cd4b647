package net.raltenex;

/**
 * An entity drawn only as an outline, and only while it is visible.
 */
public interface EntityRenderData {

    boolean isVisible();
}
