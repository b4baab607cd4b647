package net.garrobex.gui;

import net.raltenex.ScreenContext;

/**
 * The screen a server-driven screen logic works in: it holds the widgets loaded from the
 * screen's layout, reached through getRootPanel.
 */
public class UiContext extends ScreenContext {

    public UiContext(String layout) {
        super(null, layout);
    }
}
