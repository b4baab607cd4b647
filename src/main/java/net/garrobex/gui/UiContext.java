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

    /**
     * The font for text of the given size. The game draws all text with its one font, so every
     * size gives that font.
     */
    public static net.garrobex.font.FontRenderer2 getFont(int size) {
        return net.minecraft.B.xab.StringObject == null ? null : net.minecraft.B.xab.StringObject.fontRenderer;
    }
}
