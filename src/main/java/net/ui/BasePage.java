package net.ui;

import net.raltenex.ScreenContext;

/**
 * One page of a frame: the logic behind the widgets of the frame's layout. The frame attaches
 * the page each time its widgets are loaded, and the page is then shown.
 */
public class BasePage extends ScreenHandler {
    /** The frame the page is shown in. */
    protected final GuiFrame frame;
    /** The screen the frame belongs to. */
    protected final ScreenContext context;

    public BasePage(GuiFrame frame, ScreenContext context) {
        this.frame = frame;
        this.context = context;
    }

    @Override
    public void onAttach(Screen screen) {
        if (screen instanceof GuiFrame) {
            this.onAttach((GuiFrame) screen);
        } else {
            super.onAttach(screen);
        }
        this.onShow();
    }

    /** The frame has loaded its widgets. */
    public void onAttach(GuiFrame frame) {
        super.onAttach(frame);
    }

    /** The page came into view; pages that load data ask the server for it here. */
    public void onShow() {
    }

    /** Returns true when the page used the press and the frame must not act on it. */
    public boolean onMousePress(GuiFrame frame, int x, int y) {
        return false;
    }

    /** Shows the text over the frame, with a button to close it. */
    protected void setStatus(String text) {
        this.showMessage(text);
    }
}
