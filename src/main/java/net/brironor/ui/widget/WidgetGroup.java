package net.brironor.ui.widget;

import net.brarezo.widget.Panel;

/** A panel that lays its children out in rows, left to right, wrapping at its width. */
public class WidgetGroup extends Panel {

    public WidgetGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    protected void updateLayout() {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (net.brarezo.widget.Button child : this.children) {
            if (x > 0 && x + child.getWidth() > this.getInnerWidth()) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.setPosition(this.posX + this.marginLeft + x, this.posY + this.marginTop + y);
            x += child.getWidth();
            rowHeight = Math.max(rowHeight, child.getHeight());
        }
    }
}
