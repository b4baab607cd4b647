/*
 * Forwards three named UI messages to the server as PositionPacket2 packets for the constructor's
 * drone: "hold" and "follow" send 0 or 1 with byte 1, and "deactivate" sends 0 with byte 3, then
 * closes the screen.
 */
package net.ui;

import net.A.io.PositionPacket2;
import net.raltenex.ChatSender;
import net.raltenex.Drone;
import net.brarezo.widget.Button;

public class CommandPanel extends ScreenHandler {
    private final Drone target;
    private static String[] strings;

    public CommandPanel(ChatSender sender, Drone drone) {
        this.target = drone;
    }

    @Override
    public void onServerMessage(Button source, String msg, String[] args) {
        super.onServerMessage(source, msg, args);
        if (msg.equals(CommandPanel.strings[0])) {
            this.sendPacket(new PositionPacket2(this.target.entityId, 0, (byte)1));
        } else if (msg.equals(CommandPanel.strings[1])) {
            this.sendPacket(new PositionPacket2(this.target.entityId, 1, (byte)1));
        } else if (msg.equals(CommandPanel.strings[2])) {
            this.sendPacket(new PositionPacket2(this.target.entityId, 0, (byte)3));
            this.screen.minecraft.ôÔ0000.closeScreen();
        }
    }

    static {
        // onServerMessage reads indexes 0 to 2, so reordering changes which packet each message
        // sends.
        CommandPanel.strings = new String[] { "hold", "follow", "deactivate" };
    }
}
