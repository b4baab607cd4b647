package net.ui;

import net.brarezo.widget.Button;
import net.brironor.ui.ScreenBase;
import net.ixtero.packet.NamedStatePacket;

/**
 * Fills a screen loaded from a GUI file and answers the messages its widgets send. game is the
 * screen served, set each time the screen rebuilds its widgets.
 */
public class MessageScreen {
    /** The screen served; null before the first rebuildTabs. */
    protected ScreenBase game;

    /** Called each time the screen has loaded its widgets. */
    public void rebuildTabs(ScreenBase screen) {
        this.game = screen;
    }

    /** A widget of the screen sent msg with its arguments; nothing by default. */
    public void onMessage(Button source, String msg, String[] args) {
    }

    /** Sends packet to the server through the screen's connection. */
    protected void sendNamedPacket(NamedStatePacket packet) {
        if (this.game != null) {
            this.game.sendPacket(packet);
        }
    }
}
