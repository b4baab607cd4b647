package net.brarezo.widget;

import net.minecraft.client.Minecraft;

/**
 * A value slider for whole numbers that also takes float values (rounded) and can be put back
 * to its default value with the right mouse button.
 */
public class PowerSource extends SliderWidget {

    private int defaultValue;

    public PowerSource(int id, int x, int y, int minValue, int maxValue, int value) {
        this(id, x, y, 150, 20, minValue, maxValue, value);
    }

    public PowerSource(int id, int x, int y, int width, int height, int minValue, int maxValue, int value) {
        super(id, x, y, width, height, minValue, maxValue, value);
        this.defaultValue = value;
    }

    public void setValue(float value) {
        setValue(Math.round(value));
    }

    public int getIntValue() {
        return getValue();
    }

    /** The value the right mouse button puts back. */
    public void setDefault(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int x, int y, int button) {
        if (button == 1) {
            setValue(this.defaultValue);
            return true;
        }
        return super.mouseClicked(minecraft, x, y, button);
    }

    @Override
    protected Button createCopy() {
        PowerSource copy = new PowerSource(this.id, this.posX, this.posY, this.width, this.height, 0, 0, 0);
        copy.defaultValue = this.defaultValue;
        return copy;
    }
}
