package net.brarezo.listener;

import java.util.HashMap;
import java.util.Map;

import net.brarezo.render.Object.Drawable;
import net.brarezo.render.Object.ElementSize;
import net.brarezo.render.Object.GuiColorBox;
import net.brarezo.render.Object.ListWidget;

/**
 * Named colors and named background styles that layouts may use instead of numbers.
 */
public class GuiStyles {

    /** The color "-1" in a layout: nothing is drawn. */
    public static final int NO_COLOR = 0;

    private static final Map<String, Integer> colors = new HashMap<String, Integer>();
    private static final Map<String, Drawable> styles = new HashMap<String, Drawable>();

    /** The color with this name, or null for an unknown name. */
    public static Integer getNamedColor(String name) {
        return colors.get(name);
    }

    /** A new renderer for the style with this name, or null for an unknown name. */
    public static Drawable getStyle(String name) {
        if (name.equals(names[0])) {
            return new GuiColorBox(0, 0);
        }
        return styles.get(name);
    }

    private static String[] names;

    static {
        names = new String[] {"window", "white", "black", "gray", "red", "green", "blue", "yellow", "gold", "transparent",
                "dark", "light", "shade"};
        colors.put(names[1], 0xFFFFFFFF);
        colors.put(names[2], 0xFF000000);
        colors.put(names[3], 0xFF808080);
        colors.put(names[4], 0xFFFF0000);
        colors.put(names[5], 0xFF00FF00);
        colors.put(names[6], 0xFF0000FF);
        colors.put(names[7], 0xFFFFFF00);
        colors.put(names[8], 0xFFFFAA00);
        colors.put(names[9], NO_COLOR);
        styles.put(names[10], new ListWidget(0xC0101010));
        styles.put(names[11], new ListWidget(0x40FFFFFF));
        styles.put(names[12], new ElementSize(0xC0101010, 0xD0101010));
    }
}
