/*
 * An integer slider between minValue and maxValue whose label shows prefix, value and suffix. A
 * press inside the bounds sets the value from the cursor and starts dragging. While dragging, each
 * render sets the value from the cursor again. mouseMoved ends the drag and notifies the listener.
 * mouseClicked shifts the value by a wheel-style delta, and drawTrack draws the label2 texture
 * along the track at the value's position.
 */
package net.brarezo.widget;

import net.brarezo.render.Object.ElementState;
import net.garrobex.font.FontRenderer2;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

public class SliderWidget extends Button {
    /**
     * The thumb texture. While it has no texture, drawTrack draws nothing.
     */
    private final TextLabel label2;
    protected boolean vertical;
    private int minValue;
    private int maxValue;
    private int value;
    public boolean shadow = true;
    /**
     * When false, setValue leaves label unchanged and render draws no text.
     */
    public boolean updateLabel = true;
    public String suffix;
    public String prefix;
    private boolean dragging;
    private SliderListener listener;

    public SliderWidget(int id, int x, int y, int width, int height, int minValue, int maxValue, int value) {
        super(id, x, y, width, height, strings2[0]);
        suffix = strings2[1];
        prefix = strings2[2];
        dragging = false;
        // The initial value is stored without clamping, and the label is not built until the first
        // setValue.
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        label2 = new TextLabel();
    }

    public void setListener(SliderListener l) {
        listener = l;
    }

    public void drawLabel(String s, int u, int v, int w, int h) {
        label2.draw(s, u, v, w, h);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    // Clamps the value to [minValue, maxValue] and refreshes the label text.
    public void setValue(int newValue) {
        if (newValue < minValue) {
            value = minValue;
        } else if (newValue > maxValue) {
            value = maxValue;
        } else {
            value = newValue;
        }
        if (updateLabel) {
            label = prefix + value + suffix;
        }
    }

    public void setLabelFormat(String p, String s, boolean update) {
        suffix = s;
        prefix = p;
        updateLabel = update;
    }

    public int getValue() {
        return value;
    }

    // The delta is counted in wheel notches of 120 units.
    @Override
    public boolean mouseClicked(Minecraft minecraft, int cx, int cy, int delta) {
        // The step is the range per pixel times the number of notches, rounded up, with the sign
        // of delta. Example: range 0-100 over width 200 with delta 240 gives ceil(0.5*2) = 1, so
        // the value rises by 1. With delta -120, ceil(0.5) = 1 and the value falls by 1.
        setValue(value+(int)(Math.signum(delta)*Math.ceil(((maxValue-minValue)/(double)width)*(Math.abs(delta)/120.0))));
        if (listener != null) {
            listener.onValueChanged(this);
        }
        return super.mouseClicked(minecraft, cx, cy, delta);
    }

    @Override
    public Button pickOnPress(Minecraft minecraft, int cx, int cy) {
        Button clicked = super.pickOnPress(minecraft, cx, cy);
        if (clicked != null) {
            // Maps the cursor's offset across the width onto the range. Example: posX 10, width
            // 100, range 0-50 and the cursor at 59 give 50/100*50 = 25. The +1 lets the last pixel
            // column reach maxValue.
            setValue(minValue + Math.round((float) (cx - posX + 1) / width * (maxValue - minValue)));
            dragging = true;
        }
        return clicked;
    }

    @Override
    public void mouseMoved(int cx, int cy) {
        super.mouseMoved(cx, cy);
        // Clearing dragging stops render from following the cursor.
        dragging = false;
        if (listener != null) {
            listener.onValueChanged(this);
        }
    }

    @Override
    protected void drawForeground(Minecraft minecraft, int cx, int cy) {
        super.drawForeground(minecraft, cx, cy);
        // Called from render while dragging, so the value follows the cursor every frame. setValue
        // clamps positions beyond the track ends.
        setValue(minValue + Math.round((float) (cx - posX + 1) / width * (maxValue - minValue)));
    }

    @Override
    public void render(Minecraft minecraft, int cx, int cy) {
        // Always draws the NORMAL state, whatever the hover state.
        ElementState state = ElementState.NORMAL;
        drawStateRenderer(state);
        drawTrack(minecraft, cx, cy);
        if (dragging) {
            drawForeground(minecraft, cx, cy);
        }
        if (updateLabel) {
            FontRenderer2 fontRenderer = minecraft.fontRenderer;
            int x = posX + (width - fontRenderer.getStringWidth(label)) / 2;
            int y = posY + (height - fontRenderer.getFontHeight()) / 2;
            if (shadow) {
                fontRenderer.drawStringWithShadow(label, x, y, getStateColor(state));
                return;
            }
            fontRenderer.drawString(label, x, y, getStateColor(state));
        }
    }

    protected void drawTrack(Minecraft minecraft, int cx, int cy) {
        if (label2.texture != null) {
            xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.Ô00000(label2.texture));
            // The thumb offset runs from 0 to width - 1 pixels. Example: range 0-100, value 25 and
            // width 101 give an offset of 25.
            int round = Math.round((float) (value - minValue) / (maxValue - minValue) * (width - 1));
            if (vertical) {
                // Vertically, the offset is measured upward from the bottom edge and the thumb is
                // centred on it.
                drawTexturedRectRegion(posX, posY + height - round - label2.texHeight / 2, label2.texWidth, label2.texHeight, label2.texU, label2.texV, label2.texWidth, label2.texHeight);
                return;
            }
            // Horizontally, the thumb is centred on the offset from posX.
            drawTexturedRectRegion(posX+round - label2.texWidth / 2, posY, label2.texWidth, label2.texHeight, label2.texU, label2.texV, label2.texWidth, label2.texHeight);
        }
    }

    private static void initSliderStrings() {
        SliderWidget.strings2 = new String[] { "", "", "" };
    }

    private static String[] strings2;

    static {
        initSliderStrings();
    }

    public interface SliderListener {
        void onValueChanged(SliderWidget p0);
    }
}
