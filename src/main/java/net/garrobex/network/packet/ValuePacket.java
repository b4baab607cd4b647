/*
 * Carries one float tagged with a PacketType, sent as the type's ordinal as an int followed by the
 * float, and read back in the same order.
 */
package net.garrobex.network.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.CustomPacket;
import net.ixtero.packet.PacketType;

/**
 * A kind and a fractional value, such as a measured power level the server reports.
 */
public class ValuePacket extends CustomPacket {
    public PacketType mode = PacketType.NONE;
    public float value;

    public ValuePacket() {
    }

    public ValuePacket(PacketType mode, float value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        int ordinal = stream.readInt();
        // An out-of-range ordinal keeps the current mode, NONE on a fresh packet, yet the float is
        // still read so the stream stays aligned.
        if (ordinal >= 0 && ordinal < PacketType.values().length) {
            this.mode = PacketType.values()[ordinal];
        }
        this.value = stream.readFloat();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        // Must match read's order: ordinal first, then value.
        stream.writeInt(this.mode.ordinal());
        stream.writeFloat(this.value);
    }
}
