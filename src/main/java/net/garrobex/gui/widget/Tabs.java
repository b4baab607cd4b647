package net.garrobex.gui.widget;

/**
 * The tab bar of a screen: one page of its children is shown at a time, and pages are picked by
 * name (or, as a TabbedPanel, by index).
 */
public class Tabs extends TabbedPanel {

    public Tabs(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
