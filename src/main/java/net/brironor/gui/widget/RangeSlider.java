package net.brironor.gui.widget;

import net.brarezo.widget.SliderWidget;

/**
 * A slider for a whole number between a minimum and a maximum, 150 by 20 pixels.
 */
public class RangeSlider extends SliderWidget {

    public RangeSlider(int id, int x, int y, int minValue, int maxValue, int value) {
        super(id, x, y, 150, 20, minValue, maxValue, value);
    }
}
