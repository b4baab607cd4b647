/*
 * Arranges a panel's visible children in a single column, from the top margin downward, with
 * spacing between them. FILL-height children share the height left after the fixed children and
 * the gaps, and FILL-width children take the inner width. mainAlign places each child
 * horizontally, and crossAlign CENTER shifts the column down to centre it vertically. Each setter
 * reruns updateLayout, so positions stay current.
 */
package net.brarezo.widget;

import net.minecraft.client.Minecraft;

public class LinearLayout extends Panel {
    private int spacing = 0;
    /**
     * In this layout mainAlign acts horizontally and crossAlign vertically.
     */
    private Align mainAlign = Align.START;
    private Align crossAlign = Align.CENTER;

    public LinearLayout(int x, int y, int width, int height) {
        super(x, y, width, height);
        // This replaces the field initializer's value, so a new layout starts top-aligned.
        crossAlign = Align.START;
    }

    // Stacks visible children vertically; FILL-sized children share the remaining height.
    @Override
    protected void updateLayout() {
        int y = marginTop;
        int spacedHeight = totalSpacedHeight();
        int autoCount = countAutoHeight();

        for (Button child : children) {
            if (!child.visible) {
                continue;
            }

            if (child.getWidthMode() == Orientation.FILL) {
                child.setWidth(getInnerWidth());
            }
            if (child.getHeightMode() == Orientation.FILL) {
                // autoCount is at least one here, because this child is itself a visible FILL
                // child. Example: inner height 100, two fixed children of height 20, spacing 5 and
                // two FILL children give spacedHeight 20+20+3*5 = 55, so each FILL child gets
                // (100-55)/2 = 22. The leftover pixel from integer division stays unused at the
                // bottom.
                child.setHeight((getInnerHeight() - spacedHeight) / autoCount);
            }

            int x = posX + marginLeft;
            if (mainAlign == Align.CENTER) {
                x += getInnerWidth() / 2 - child.getWidth() / 2;
            }
            else if (mainAlign == Align.END) {
                // END ignores marginLeft and aligns the child's right edge to the right margin.
                x = posX + getWidth() - marginRight - child.getWidth();
            }

            child.setPosition(x, posY + y);
            // y is relative to posY, and each child advances it by its own height plus the
            // spacing.
            y += child.height + spacing;
        }

        if (crossAlign == Align.CENTER) {
            int slack = getInnerHeight() - totalSpacedHeight();
            // Centring applies only when no child fills the height. Every visible child is shifted
            // down by half the unused height.
            if (slack > 0 && autoCount == 0) {
                for (Button child : children) {
                    if (child.visible) {
                        child.setPosition(child.posX, child.posY + slack / 2);
                    }
                }
            }
        }
    }

    @Override
    public int getContentWidth() {
        return maxFixedWidth();
    }

    private int totalSpacedHeight() {
        int visibleCount = 0;
        for (Button child : children) {
            if (child.visible) {
                ++visibleCount;
            }
        }
        // With no visible children this returns -spacing, because the gap count is visibleCount -
        // 1.
        return sumFixedHeight() + (visibleCount - 1) * spacing;
    }

    private int sumFixedHeight() {
        int sum = 0;
        for (Button child : children) {
            if (child.visible) {
                if (child.getHeightMode() != Orientation.FILL) {
                    sum += child.height;
                }
            }
        }
        return sum;
    }

    private int countAutoHeight() {
        int count = 0;
        for (Button child : children) {
            if (child.visible) {
                if (child.getHeightMode() == Orientation.FILL) {
                    ++count;
                }
            }
        }
        return count;
    }

    private int maxFixedWidth() {
        int maxWidth = 0;
        for (Button child : children) {
            if (child.visible) {
                // Children in AUTO width mode are skipped, so getContentWidth reports the widest
                // of the others.
                if (child.getWidthMode() != Orientation.AUTO && child.width > maxWidth) {
                    maxWidth = child.width;
                }
            }
        }
        return maxWidth;
    }

    public void setSpacing(int s) {
        spacing = s;
        updateLayout();
    }

    public LinearLayout setMainAlign(Align align) {
        mainAlign = align;
        updateLayout();
        return this;
    }

    public LinearLayout setCrossAlign(Align align) {
        crossAlign = align;
        updateLayout();
        return this;
    }

    @Override
    protected Button createCopy() {
        return new LinearLayout(posX, posY, width, height);
    }

    @Override
    public Button copy() {
        LinearLayout layout = (LinearLayout)super.copy();
        layout.spacing = spacing;
        layout.crossAlign = crossAlign;
        layout.mainAlign = mainAlign;
        // The size is recomputed only after spacing and alignment have been copied from this
        // layout.
        layout.updateAutoSize();
        return layout;
    }

    @Override
    public String getType() {
        return LinearLayout.strings4[0];
    }

    @Override
    public Button pickOnPress(Minecraft minecraft, int cx, int cy) {
        // With a non-negative id, the layout claims any press inside its bounds for itself.
        // Otherwise the press falls through to the panel's own picking.
        return id >= 0 && contains(cx, cy)
            ? this
            : super.pickOnPress(minecraft, cx, cy);
    }

    private static void initStrings5() {
        // getType returns this entry.
        LinearLayout.strings4 = new String[] { "vlayout" };
    }

    private static String[] strings4;

    static {
        initStrings5();
    }
}
