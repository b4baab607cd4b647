package net.lannonia.for_;

/**
 * How the held item moves while it is being used.
 */
public enum ItemUseAnimation {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW,
    OFFSCREEN;
}
