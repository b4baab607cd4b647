/*
 * An AWT canvas whose preferred and minimum sizes are both size × size pixels.
 */
package net.lannonia.for_;

import java.awt.Canvas;
import java.awt.Dimension;

class SquareCanvas extends Canvas {

    public SquareCanvas(int size) {
        setPreferredSize(new Dimension(size, size));
        setMinimumSize(new Dimension(size, size));
    }
}
