package net.A.io;

import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.PacketType;

/**
 * State of the process the server runs for the player (such as brewing): its name and how far
 * it has got. The server sends a begin, updates carrying the progress in percent, and an end.
 */
public class StateHandler {

    /** Name of the running process; empty when none runs. */
    public static String stateName = "";
    /** Number of effect links registered by the combo table. */
    public static int linkCount = 0;

    private static float progress = 0.0F;

    /** Progress of the running process, from 0 to 1. */
    public static float getProgress() {
        return progress;
    }

    public static void dispatch(NamedStatePacket packet) {
        if (packet.type == PacketType.STATE_BEGIN) {
            stateName = packet.name;
            progress = 0.0F;
        } else if (packet.type == PacketType.STATE_UPDATE) {
            try {
                progress = Math.max(0.0F, Math.min(1.0F, Float.parseFloat(packet.name) / 100.0F));
            } catch (NumberFormatException exception) {
                stateName = packet.name;
            }
        } else if (packet.type == PacketType.STATE_END) {
            stateName = "";
            progress = 1.0F;
        }
    }
}
