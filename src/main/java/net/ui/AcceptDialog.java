/*
 * Shows a translated message and one translated button per label over a parent screen, using a
 * panel template found by the names in keys. A button press or escape assigns the parent back to
 * forsuper, and a button press is then passed to the optional listener.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;

import org.lwjgl.opengl.GL11;

import net.lannonia.for_.Language;

public class AcceptDialog extends TabbedScreen {

    protected TabbedScreen parentScreen;
    protected ButtonListener listener;
    protected String[] labels;
    protected String message;

    public AcceptDialog(TabbedScreen parentScreen, String message, String[] labels, ButtonListener listener) {
        this.parentScreen = parentScreen;
        this.listener = listener;
        this.labels = labels;
        this.message = Language.getInstance().translate(message);
    }

    @Override
    public void resetSelection() {
        this.widgets.clear();
        super.resetSelection();
        // With a null message the template's own label stays, and with null labels no buttons are
        // added to the container.
        Panel panel = this.createPanel(keys[0]);
        if (this.message != null) {
            panel.findWidgetByName(keys[1]).setLabel(this.message);
        }
        if (this.labels != null) {
            Panel subPanel = (Panel) panel.findWidgetByName(keys[2]);
            for (int i = 0; i < this.labels.length; ++i) {
                // Button ids start at 0, so labels[0] gets id 0 and the listener sees the index.
                subPanel.addChild(new Button(i, 0, 0, 70, 20, Language.getInstance().translate(this.labels[i])));
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The parent is drawn with mouse position 0,0 instead of the real one, and depth testing
        // stays off while the dialog draws, so the dialog covers the parent.
        this.parentScreen.drawScreen(0, 0, partialTicks);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    @Override
    protected void onSelectionChanged(Button button) {
        super.onSelectionChanged(button);
        // The parent is restored before the listener runs, so a listener that assigns forsuper
        // itself has the final say.
        this.minecraft.forsuper = this.parentScreen;
        if (this.listener != null) {
            this.listener.onPressed(button);
        }
    }

    @Override
    protected void keyTyped(char c, int keyState) {
        // key code 1 (escape) closes the dialog
        if (keyState == 1) {
            this.minecraft.forsuper = this.parentScreen;
            return;
        }
        super.keyTyped(c, keyState);
    }

    public interface ButtonListener {

        void onPressed(Button button);
    }
    private static String[] keys;

    static {
        initKeys();
    }

    private static void initKeys() {
        keys = new String[]{"acceptdialog", "message", "tools"};
    }
}
