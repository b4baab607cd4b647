package net.raltenex;

import net.brarezo.widget.Panel;
import net.lorvalor.Inventory;
import net.ui.Screen;

/**
 * The screen a page or dialog is shown in: pages find their widgets under its root panel and
 * size themselves by its width and height.
 */
public class ScreenContext extends Screen {

    public ScreenContext() {
        super();
    }

    public ScreenContext(Inventory inventory, String layout) {
        super(inventory, layout);
    }

    /** The root panel of the screen's widgets; the same as getRoot. */
    public Panel getWidgets() {
        return this.getRoot();
    }
}
