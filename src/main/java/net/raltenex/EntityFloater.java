package net.raltenex;

/**
 * A creature that can float in the air instead of falling.
 */
public interface EntityFloater {

    /** True while the creature floats. */
    boolean isFloating();
}
