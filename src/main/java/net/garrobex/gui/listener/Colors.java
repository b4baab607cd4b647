package net.garrobex.gui.listener;

/**
 * Colours shared by the widgets, as 0xAARRGGBB.
 */
public final class Colors {
    /** Text of a tooltip: pale yellow. */
    public static final int TOOLTIP = 0xFFFFFFA0;

    private Colors() {
    }
}
