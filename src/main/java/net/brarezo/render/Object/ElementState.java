package net.brarezo.render.Object;

/**
 * Look of a widget. The order matters: widgets index their per-state colors and renderers by
 * ordinal, and the button atlas has one row per state from DISABLED down.
 */
public enum ElementState {
    DISABLED,
    NORMAL,
    HOVER,
    PRESSED,
    CHECKED
}
