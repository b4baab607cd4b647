/*
 * A button that draws its state background and then passes its position and size to an optional
 * callback for extra drawing. copy() duplicates the widget through createCopy and then gives the
 * duplicate the same listener reference.
 */
package net.brarezo.widget;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class CallbackWidget extends Button {
    /**
     * When null, render draws only the state background.
     */
    private RenderCallback listener;

    public CallbackWidget(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, strings3[0]);
        listener = null;
    }

    public void setListener(RenderCallback listener) {
        this.listener = listener;
    }

    @Override
    public void render(Minecraft minecraft, int cx, int cy) {
        // Resets the GL colour to opaque white so that a tint left by earlier drawing does not
        // reach the background.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        drawStateRenderer(getState(cx, cy));
        if (listener != null) {
            listener.draw(this, posX, posY, width, height);
        }
    }

    @Override
    public Button createCopy() {
        return new CallbackWidget(id, posX, posY, width, height);
    }

    @Override
    public Button copy() {
        CallbackWidget widget = (CallbackWidget)super.copy();
        widget.listener = listener;
        return widget;
    }

    private static void initStrings3() {
        CallbackWidget.strings3 = new String[] { "" };
    }

    private static String[] strings3;

    static {
        initStrings3();
    }

    public interface RenderCallback {
        void draw(Button p0, int p1, int p2, int p3, int p4);
    }
}
