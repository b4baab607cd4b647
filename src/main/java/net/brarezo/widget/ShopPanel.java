package net.brarezo.widget;

import net.minecraft.client.Minecraft;

/**
 * A vertical list of panels that scrolls: children are stacked top to bottom and the part
 * outside the box is clipped. The selection is the scroll offset in pixels.
 */
public class ShopPanel extends Panel {

    private int spacing = 2;
    private int scroll = 0;

    public ShopPanel(int x, int y, int width, int height) {
        super(x, y, width, height);
        setClipChildren(true);
    }

    public int getSelection() {
        return this.scroll;
    }

    /** Scrolls to the offset, kept between the top and the last full screen of content. */
    public void setSelection(int scroll) {
        this.scroll = Math.max(0, Math.min(scroll, getMaxScroll()));
        updateLayout();
    }

    @Override
    public void resetScroll() {
        setSelection(0);
    }

    public int getMaxScroll() {
        int total = 0;
        for (Button child : children) {
            if (child.visible) {
                total += child.getHeight() + this.spacing;
            }
        }
        return Math.max(0, total - getInnerHeight());
    }

    @Override
    protected void updateLayout() {
        int y = posY + marginTop - this.scroll;
        for (Button child : children) {
            if (!child.visible) {
                continue;
            }
            if (child.getWidthMode() != Orientation.FIXED) {
                child.setWidth(getInnerWidth());
            }
            child.setPosition(posX + marginLeft, y);
            y += child.getHeight() + this.spacing;
        }
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int x, int y, int button) {
        // A wheel turn arrives as its delta; 20 pixels per notch.
        if (button > 2 || button < 0) {
            setSelection(this.scroll - Integer.signum(button) * 20);
            return true;
        }
        return super.mouseClicked(minecraft, x, y, button);
    }

    @Override
    public void addChild(Button child) {
        super.addChild(child);
        updateLayout();
    }

    @Override
    protected Button createCopy() {
        return new ShopPanel(posX, posY, width, height);
    }
}
