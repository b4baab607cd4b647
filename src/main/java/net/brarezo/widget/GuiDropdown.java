/*
 * Lays out a panel's visible children in one row, left to right. updateLayout first sums the fixed
 * widths and counts the FILL children, then shares the free inner width evenly among the FILL
 * ones, moves the row start for CENTER or END, and places each child with its own vertical
 * alignment. The spacing and alignment setters rerun the layout at once; copy builds the panel
 * through createCopy and then carries over these settings.
 */
package net.brarezo.widget;

/**
 * Horizontal layout: visible children side by side, left to right, with a gap between them.
 * FILL-sized children share the width that the others leave.
 */
public class GuiDropdown extends Panel {

    private int spacing = 0;
    private Align horizontalAlign = Align.START;
    private Align verticalAlign = Align.CENTER;

    public GuiDropdown(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    protected void updateLayout() {
        int fixedWidth = 0;
        int autoCount = 0;
        int visibleCount = 0;
        for (Button child : children) {
            if (!child.visible) {
                continue;
            }
            visibleCount++;
            if (child.getWidthMode() == Orientation.FILL) {
                autoCount++;
            } else {
                fixedWidth += child.getWidth();
            }
        }
        // Free width is inner width minus fixed widths and the gaps between visible children:
        // inner 200, fixed 60 and three children spaced 5 give 200 - 60 - 10 = 130.
        int free = getInnerWidth() - fixedWidth - Math.max(0, visibleCount - 1) * spacing;
        // The row width counts free space only when FILL children take it, so a row without them
        // can still be centered or right-aligned.
        int used = fixedWidth + Math.max(0, visibleCount - 1) * spacing + (autoCount > 0 ? Math.max(0, free) : 0);

        int x = posX + marginLeft;
        if (horizontalAlign == Align.CENTER) {
            x += (getInnerWidth() - used) / 2;
        } else if (horizontalAlign == Align.END) {
            x += getInnerWidth() - used;
        }
        for (Button child : children) {
            if (!child.visible) {
                continue;
            }
            if (child.getWidthMode() == Orientation.FILL && autoCount > 0) {
                // Each FILL child gets an equal share with the remainder dropped: 130 over 2 gives
                // 65 each; negative free space gives 0.
                child.setWidth(Math.max(0, free) / autoCount);
            }
            if (child.getHeightMode() == Orientation.FILL) {
                // A FILL height takes the whole inner height before vertical alignment uses it.
                child.setHeight(getInnerHeight());
            }
            int y = posY + marginTop;
            if (verticalAlign == Align.CENTER) {
                y += (getInnerHeight() - child.getHeight()) / 2;
            } else if (verticalAlign == Align.END) {
                y += getInnerHeight() - child.getHeight();
            }
            child.setPosition(x, y);
            // The next child starts after this one's width and one gap.
            x += child.getWidth() + spacing;
        }
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        updateLayout();
    }

    public void setHorizontalAlign(Align align) {
        this.horizontalAlign = align;
        updateLayout();
    }

    public void setVerticalAlign(Align align) {
        this.verticalAlign = align;
        updateLayout();
    }

    @Override
    protected Button createCopy() {
        return new GuiDropdown(posX, posY, width, height);
    }

    @Override
    public Button copy() {
        GuiDropdown layout = (GuiDropdown) super.copy();
        // Fields are set directly rather than through the setters, so the layout is not rerun for
        // each one.
        layout.spacing = spacing;
        layout.horizontalAlign = horizontalAlign;
        layout.verticalAlign = verticalAlign;
        layout.updateAutoSize();
        return layout;
    }

    @Override
    public String getType() {
        return strings[0];
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[] {"hlayout"};
    }

    static {
        initStrings();
    }
}
