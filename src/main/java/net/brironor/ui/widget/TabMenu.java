package net.brironor.ui.widget;

import net.brarezo.widget.Button;
import net.garrobex.ui.widget.Scrollable;

/**
 * A scrolling list of rows made from templates, as the tab list sees it; the layouts build it as
 * a "scrollbox".
 */
public interface TabMenu extends Scrollable {
    void clearChildren();

    Button addFromTemplate(String tag);

    Button findWidgetByName(String name);
}
