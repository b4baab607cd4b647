package net.brironor.ui.widget;

import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;

/**
 * A list of rows made from the templates of its panel, scrolled by whole rows: the rows before
 * the scroll position are hidden and the rest are stacked from the top.
 */
public class TabMenu extends Panel {

    private final Panel panel;
    private int scrollPosition;

    public TabMenu(int x, int y, int width, int height) {
        super(x, y, width, height);
        this.panel = this;
    }

    /** The panel that holds the rows and their templates. */
    public Panel getPanel() {
        return this.panel;
    }

    public int getScrollPosition() {
        return this.scrollPosition;
    }

    /** Scrolls to the given row, kept within the rows there are. */
    public void setScrollPosition(int position) {
        int max = Math.max(0, this.getChildCount() - 1);
        this.scrollPosition = Math.max(0, Math.min(position, max));
        this.updateLayout();
    }

    /** Removes every row. */
    public void clear() {
        this.clearChildren();
        this.scrollPosition = 0;
    }

    @Override
    public Button addFromTemplate(String tag) {
        Button row = super.addFromTemplate(tag);
        this.updateLayout();
        return row;
    }

    @Override
    protected void updateLayout() {
        int y = this.posY + this.marginTop;
        for (int i = 0; i < this.children.size(); i++) {
            Button row = this.children.get(i);
            row.setVisible(i >= this.scrollPosition);
            if (i >= this.scrollPosition) {
                row.setPosition(this.posX + this.marginLeft, y);
                y += row.getHeight();
            }
        }
    }
}
