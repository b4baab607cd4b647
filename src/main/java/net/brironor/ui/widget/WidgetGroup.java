package net.brironor.ui.widget;

import net.brarezo.widget.Panel;

/**
 * A panel that lays its children out in rows, left to right, wrapping at its width. The layouts
 * build it as a "gridscrollbox" (FlowLayout), which does the laying out.
 */
public class WidgetGroup extends Panel {

    public WidgetGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
