package net.brironor.gui.widget;

import net.brarezo.widget.Align;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;

/**
 * A panel that stacks its children from the top and lines each one up across its width as the
 * alignment says; scrollY moves the stack up.
 */
public class ScrollBox extends Panel {

    private Align align = Align.START;
    public int scrollY;

    public ScrollBox(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setAlign(Align align) {
        this.align = align;
        this.updateLayout();
    }

    public void scrollBy(int amount) {
        int max = Math.max(0, this.getContentHeight() - this.getInnerHeight());
        this.scrollY = Math.max(0, Math.min(this.scrollY + amount, max));
        this.updateLayout();
    }

    @Override
    protected void updateLayout() {
        int y = this.posY + this.marginTop - this.scrollY;
        for (Button child : this.children) {
            int free = this.getInnerWidth() - child.getWidth();
            int x = this.align == Align.CENTER ? free / 2 : (this.align == Align.END ? free : 0);
            child.setPosition(this.posX + this.marginLeft + x, y);
            y += child.getHeight();
        }
    }
}
