package net.garrobex.gui.widget;

/**
 * Anything a screen shows and gets actions from; every button and panel is one. A widget may
 * carry data of the screen's own, read back when the widget is acted on.
 */
public interface Widget {

    /** The data the screen attached to this widget, or null. */
    Object getUserData();
}
