package net.brarezo.render.Object;

import net.ui.DrawHelper;

/**
 * An icon drawn on a widget at its own size, with the widget's current state.
 */
public interface ClickListener {
    void draw(DrawHelper drawHelper, int x, int y, ElementState state);

    int getWidth();

    int getHeight();
}
