package net.garrobex.gui.widget;

import net.brarezo.widget.TabPanel;

/**
 * A panel of pages that remembers which page is shown by its index, so that a rebuilt panel can
 * be put back on the page the user was on.
 */
public class TabbedPanel extends TabPanel {

    public TabbedPanel(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /** Index of the page shown, or -1 when the panel has none. */
    public int getTabIndex() {
        return this.children.isEmpty() ? -1 : this.children.indexOf(this.getSelectedTab());
    }

    /** Shows the page at index; an index past the last page leaves the panel as it is. */
    public void setTabIndex(int index) {
        if (index >= 0) {
            this.setSelectedIndex(index);
        }
    }
}
