package net.A.io;

import java.util.HashMap;
import java.util.Map;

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

    /** Per combo id, the mask of its active effect slots (bit i for slot i). */
    private static final Map<Integer, Integer> activeSlots = new HashMap<Integer, Integer>();

    public static synchronized int getActiveSlots(int comboId) {
        Integer mask = activeSlots.get(comboId);
        return mask == null ? 0 : mask;
    }

    public static synchronized void setActiveSlots(int comboId, int mask) {
        activeSlots.put(comboId, mask);
    }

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
