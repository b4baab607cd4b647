package net.ui;

import net.brarezo.widget.Button;
import net.ixtero.packet.NamedStatePacket;

/**
 * Fills a screen loaded from a GUI file and answers the messages its widgets send: the logic
 * of a layout screen (see ScreenHandler) under the names its subclasses use. game is the screen
 * served, set each time the screen rebuilds its widgets.
 */
public class MessageScreen extends ScreenHandler {
    /** The screen served; null before the first rebuildTabs. */
    protected Screen game;

    @Override
    public void onAttach(Screen screen) {
        super.onAttach(screen);
        this.rebuildTabs(screen);
    }

    @Override
    public void onServerMessage(Button button, String action, String[] args) {
        super.onServerMessage(button, action, args);
        this.onMessage(button, action, args);
    }

    /** Called each time the screen has loaded its widgets. */
    public void rebuildTabs(Screen screen) {
        this.game = screen;
    }

    /** A widget of the screen sent msg with its arguments; nothing by default. */
    public void onMessage(Button source, String msg, String[] args) {
    }

    /** Sends packet to the server through the screen's connection. */
    protected void sendNamedPacket(NamedStatePacket packet) {
        this.sendPacket(packet);
    }
}
