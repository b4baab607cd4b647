package net.brarezo.widget;

/**
 * Placement of children along one axis: left/top, middle, right/bottom.
 */
public enum Align {
    START,
    CENTER,
    END
}
