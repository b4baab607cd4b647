package net.brironor.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brironor.gui.item.GuiItemRenderer;
import net.minecraft.client.Minecraft;
import net.ui.TabbedScreen;

/**
 * A screen whose widgets come from the GUI file of its layout name. The root panel is loaded when
 * the screen is first set up; onOpen runs then, and onClose when the screen closes.
 */
public class ScreenBase extends TabbedScreen {

    /** What the screen belongs to (a tile, a mob's context, ...). */
    protected final Object owner;
    protected final String layoutName;
    private Panel root;
    private ScreenLayout layout;
    private boolean opened;
    /** Draws item icons on the screen. */
    protected GuiItemRenderer itemRenderer = GuiItemRenderer.instance;

    public ScreenBase() {
        this(null, null);
    }

    public ScreenBase(Object owner, String layoutName) {
        this.owner = owner;
        this.layoutName = layoutName;
    }

    public void setLayout(ScreenLayout layout) {
        this.layout = layout;
    }

    /** The root panel of the loaded layout, or null before the screen is set up. */
    public Panel getRootPanel() {
        return this.root;
    }

    @Override
    public void initScreen(Minecraft mc, int width, int height) {
        super.initScreen(mc, width, height);
        if (this.root == null && this.layoutName != null) {
            this.root = this.createPanel(this.layoutName);
        }
        if (this.root != null && this.layout != null) {
            this.layout.apply(this.root, width, height);
        }
        if (!this.opened) {
            this.opened = true;
            this.onOpen();
        }
    }

    @Override
    public void onScreenClosed() {
        super.onScreenClosed();
        if (this.opened) {
            this.opened = false;
            this.onClose();
        }
    }

    /** Called once the widgets are loaded. */
    public void onOpen() {
    }

    /** Called when the screen closes. */
    public void onClose() {
    }

    /** Called when a widget of the screen is pressed; nothing by default. */
    protected void handleAction(Button button) {
    }

    @Override
    protected void onSelectionChanged(Button button) {
        super.onSelectionChanged(button);
        this.handleAction(button);
    }
}
