/*
 * Binds each slider in the "dev/params" panel, named param followed by its index, to the matching
 * entry of xab.ÕÔ0000, showing the value times 10 and writing back the slider value divided by 10.
 * The whole screen is drawn 200 pixels left, or right while key 69 is held, and mouse coordinates
 * are shifted back by the same amount.
 */
package net.ui;

import net.brarezo.render.Object.ListWidget;
import net.brarezo.widget.Panel;
import net.brarezo.widget.PowerSource;
import net.brarezo.widget.SliderWidget;
import net.minecraft.B.xab;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ParamsPanel extends TabbedScreen {
    private static String[] strings;

    ParamsPanel() {
    }

    @Override
    public void resetSelection() {
        super.resetSelection();
        this.widgets.clear();
        Panel params = this.createPanel(ParamsPanel.strings[0]);
        params.setDefaultRenderer(new ListWidget(0));
        for (int i = 0; i < xab.ÕÔ0000.length; ++i) {
            PowerSource ps = (PowerSource)params.findWidgetByName(ParamsPanel.strings[1] + i);
            // Example: 0.35 shows as 3.5, and moving the slider to 7 stores 0.7.
            ps.setValue(xab.ÕÔ0000[i] * 10.0f);
            ps.setUserData(i);
            ps.setListener(new SliderWidget.SliderListener() {
                @Override
                public void onValueChanged(SliderWidget source) {
                    xab.ÕÔ0000[(int)source.getUserData()] = ((PowerSource)source).getValue() / 10.0f;
                }
            });
        }
    }

    // Holding key 69 moves the panel to the other side of the screen
    private int getShiftOffset() {
        return Keyboard.isKeyDown(69) ? 200 : -200;
    }

    @Override
    protected void mouseClicked(int x, int y, int button) {
        // Undoes the draw offset: with offset -200, a click at x 300 reaches the panel at x 500.
        super.mouseClicked(x - this.getShiftOffset(), y, button);
    }

    @Override
    protected void mouseReleased(int x, int y, int button) {
        super.mouseReleased(x - this.getShiftOffset(), y, button);
    }

    @Override
    public void drawScreen(int x, int y, float dt) {
        GL11.glTranslatef((float)this.getShiftOffset(), 0.0f, 0.0f);
        super.drawScreen(x - this.getShiftOffset(), y, dt);
        GL11.glTranslatef((float)(-this.getShiftOffset()), 0.0f, 0.0f);
    }

    private static void initStrings() {
        ParamsPanel.strings = new String[] { "dev/params", "param" };
    }

    static {
        initStrings();
    }
}
