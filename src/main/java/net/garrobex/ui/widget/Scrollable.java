package net.garrobex.ui.widget;

/**
 * A widget whose content scrolls; the offset is in pixels from the top.
 */
public interface Scrollable {
    int getScrollOffset();

    void setScrollOffset(int offset);
}
