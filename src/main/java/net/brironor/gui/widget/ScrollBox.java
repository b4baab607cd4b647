package net.brironor.gui.widget;

import net.brarezo.widget.Align;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brarezo.widget.ShopPanel;
import net.brironor.ui.widget.TabMenu;
import net.minecraft.client.Minecraft;

/**
 * A panel that stacks its visible children from the top and lines each one up across its width as
 * the alignment says. The scroll offset, in pixels, moves the stack up; the part outside the box
 * is clipped.
 */
public class ScrollBox extends Panel implements ShopPanel, TabMenu {

    private Align align = Align.START;
    private int scrollY;

    public ScrollBox(int x, int y, int width, int height) {
        super(x, y, width, height);
        this.setClipChildren(true);
    }

    public void setAlign(Align align) {
        this.align = align;
        this.updateLayout();
    }

    @Override
    public int getScrollOffset() {
        return this.scrollY;
    }

    /** Scrolls to the offset, kept between the top and the last full box of content. */
    @Override
    public void setScrollOffset(int offset) {
        int stack = 0;
        for (Button child : this.children) {
            if (child.visible) stack += child.getHeight();
        }
        this.scrollY = Math.max(0, Math.min(offset, stack - this.getInnerHeight()));
        this.updateLayout();
    }

    @Override
    public void resetScroll() {
        this.setScrollOffset(0);
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int x, int y, int button) {
        // A wheel turn arrives as its delta in place of a button (TabbedScreen.mouseScrolled);
        // 20 pixels per notch.
        if (button > 2 || button < 0) {
            this.setScrollOffset(this.scrollY - Integer.signum(button) * 20);
            return true;
        }
        return super.mouseClicked(minecraft, x, y, button);
    }

    @Override
    protected void updateLayout() {
        int y = this.posY + this.marginTop - this.scrollY;
        for (Button child : this.children) {
            if (!child.visible) continue;
            int free = this.getInnerWidth() - child.getWidth();
            int x = this.align == Align.CENTER ? free / 2 : (this.align == Align.END ? free : 0);
            child.setPosition(this.posX + this.marginLeft + x, y);
            y += child.getHeight();
        }
    }

    @Override
    protected Button createCopy() {
        ScrollBox copy = new ScrollBox(this.posX, this.posY, this.width, this.height);
        copy.align = this.align;
        return copy;
    }
}
