package net.brironor.ui;

import java.util.ArrayList;
import java.util.List;

import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.ixtero.packet.Packet;

/**
 * A screen made of tabs: each tab fills the screen's panel with its items when the screen opens,
 * and gets the server's updates for the screen.
 */
public class UiScreen extends ScreenBase {

    private final List<Tab> tabs = new ArrayList<Tab>();

    public UiScreen(Object owner, String layoutName) {
        super(owner, layoutName);
    }

    public void addTab(Tab tab) {
        this.tabs.add(tab);
    }

    /** The panel the tabs fill. */
    public Panel getPanel() {
        return this.getRootPanel();
    }

    @Override
    public void onOpen() {
        super.onOpen();
        for (Tab tab : this.tabs) {
            tab.buildItems(this);
        }
    }

    /** Hands a command from the server (or a widget) to every tab. */
    public void applyUpdate(Button sender, String command, String[] args) {
        for (Tab tab : this.tabs) {
            tab.applyUpdate(sender, command, args);
        }
    }

    /** One tab of a UiScreen. */
    public abstract static class Tab {

        /** The screen this tab was built into; set by buildItems. */
        protected UiScreen screen;

        /** Fills the screen's panel with this tab's items. */
        public void buildItems(UiScreen parentWidget) {
            this.screen = parentWidget;
        }

        /** Acts on a command for this screen; nothing by default. */
        public void applyUpdate(Button sender, String command, String[] args) {
        }

        protected void sendPacket(Packet packet) {
            if (this.screen != null && this.screen.minecraft != null && this.screen.minecraft.client != null) {
                this.screen.minecraft.client.sendPacket(packet);
            }
        }
    }
}
