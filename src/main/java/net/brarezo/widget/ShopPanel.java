package net.brarezo.widget;

import net.garrobex.ui.widget.Scrollable;

/**
 * A scrolling list of panels made from templates, as the shop screens see it; the layouts build it
 * as a "scrollbox".
 */
public interface ShopPanel extends Scrollable {
    void clearChildren();

    Button addFromTemplate(String tag);

    Button findWidgetById(int id);
}
