package net.brarezo.widget;

public class FlowLayout extends net.brironor.ui.widget.WidgetGroup {
    public int horizontalGap = 0;
    public int verticalGap = 0;
    /** Grid step of the layout, as read from the markup. */
    public int step = 0;
    /** How far the grid is scrolled down, in pixels. */
    public int scrollY = 0;

    public FlowLayout(int x, int y) {
        this(x, y, 200, 200);
    }

    public FlowLayout(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    protected void updateLayout() {
        int startX = this.posX + this.marginLeft;
        int x = startX;
        int y = this.posY + this.marginTop;
        int rowHeight = 0;
        for (Button child : children) {
            if (!child.visible) continue;
            // wrap if needed
            if (x > startX && x + child.width > startX + getInnerWidth()) {
                x = startX;
                y += rowHeight + verticalGap;
                rowHeight = 0;
            }
            // The scroll offset is subtracted here, so children move up as scrollY grows.
            child.setPosition(x, y - this.scrollY);
            if (child.height > rowHeight) {
                rowHeight = child.height;
            }
            x += child.width + horizontalGap;
        }
    }

    @Override
    public void addChild(Button child) {
        super.addChild(child);
        updateLayout();
        updateAutoSize();
    }

    @Override
    public int getContentHeight() {
        int x = 0;
        int rowTotal = 0;
        int totalHeight = 0;
        for (Button child : children) {
            if (!child.visible) continue;
            // This mirrors the wrap test in layoutChildren, relative to 0. Each row adds the
            // height of its tallest visible child, plus verticalGap between rows. For example, two
            // rows of 20-tall children and a gap of 4 give 44.
            if (x > 0 && x + child.width > getInnerWidth()) {
                x = 0;
                totalHeight += rowTotal + verticalGap;
                rowTotal = 0;
            }
            if (child.height > rowTotal) {
                rowTotal = child.height;
            }

            x += child.width + horizontalGap;
        }
        return totalHeight + rowTotal;
    }

    @Override
    protected Button createCopy() {
        return new FlowLayout(posX, posY, width, height);
    }

    @Override
    public Button copy() {
        FlowLayout layout = (FlowLayout) super.copy();
        layout.horizontalGap = horizontalGap;
        layout.verticalGap = verticalGap;

        return layout;
    }
}
