package net.brarezo.widget;

/**
 * How a widget's width or height is decided: kept as set, stretched to the parent, or computed
 * from the content.
 */
public enum Orientation {
    FIXED,
    FILL,
    AUTO
}
