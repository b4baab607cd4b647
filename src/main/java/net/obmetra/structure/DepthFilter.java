package net.obmetra.structure;

/**
 * Decides, by depth below the surface, which block a filler places.
 */
public interface DepthFilter {

    /** The block id placed y blocks below the surface. */
    int blockAt(int y);
}
