package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.ixtero.packet.Packet;
import net.lorvalor.Inventory;
import net.minecraft.client.Minecraft;

/**
 * A layout screen that handles its own widgets: once the layout is loaded, root holds it and
 * init runs; pressed widgets go to handleKey and packets to handleMessage.
 */
public class WidgetScreen extends Screen {
    /** The loaded layout; null before the first init. */
    protected Panel root;
    /** The running game, the same as minecraft. */
    protected Minecraft mc;

    public WidgetScreen(Inventory inventory, String layout) {
        super(inventory, layout);
    }

    @Override
    public void resetSelection() {
        super.resetSelection();
        this.root = this.getRoot();
        this.mc = this.minecraft;
        if (this.root != null) {
            this.init();
        }
    }

    /** Called each time the layout has been loaded into root. */
    public void init() {
    }

    @Override
    protected void onSelectionChanged(Button button) {
        super.onSelectionChanged(button);
        this.handleKey(button);
    }

    /** A widget of the layout was pressed. */
    protected void handleKey(Button key) {
    }

    @Override
    public void onPacket(Packet packet) {
        super.onPacket(packet);
        this.handleMessage(packet);
    }

    /** A packet for this screen arrived. */
    public void handleMessage(Packet packet) {
    }
}
