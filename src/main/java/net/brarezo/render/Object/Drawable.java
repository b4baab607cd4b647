/*
 * Contract for things that draw themselves into a rectangle, with integer and double overloads.
 */
package net.brarezo.render.Object;

import net.ui.DrawHelper;

public interface Drawable {
    void draw(DrawHelper drawHelper, int x, int y, int width, int height);

    void draw(DrawHelper drawHelper, double x, double y, double width, double height);
}
