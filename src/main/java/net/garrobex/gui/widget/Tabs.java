package net.garrobex.gui.widget;

import net.brarezo.widget.TabPanel;

/**
 * The tab bar of a screen: one page of its children is shown at a time, and pages are picked by
 * name.
 */
public class Tabs extends TabPanel {

    public Tabs(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
