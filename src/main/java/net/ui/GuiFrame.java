package net.ui;

import net.lorvalor.Inventory;

/**
 * A layout screen that shows a page (a BasePage attached as its handler). Mouse presses go to the
 * page first; a press the page uses goes no further.
 */
public class GuiFrame extends Screen {

    public GuiFrame(Inventory inventory, String layout) {
        super(inventory, layout);
    }

    @Override
    protected void mouseClicked(int x, int y, int button) {
        ScreenHandler page = this.getLayout();
        if (page instanceof BasePage && ((BasePage) page).onMousePress(this, x, y)) {
            return;
        }
        super.mouseClicked(x, y, button);
    }
}
