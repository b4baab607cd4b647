package net.brarezo.widget;

/**
 * A plain box: children keep the places given in the layout, relative to the box, and nothing
 * is arranged for them.
 */
public class GuiWebView extends Panel {

    public GuiWebView(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    protected Button createCopy() {
        return new GuiWebView(posX, posY, width, height);
    }

    @Override
    public String getType() {
        return strings[0];
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[] {"box"};
    }

    static {
        initStrings();
    }
}
