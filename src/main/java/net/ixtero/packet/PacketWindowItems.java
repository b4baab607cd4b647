/*
 * Moves one PacketType and an int array inside a custom message; read and write share one layout:
 * the kind's ordinal, the element count, then every element, all as ints.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * A kind and a list of ints, such as slot triples (item id, damage, count) or settings.
 */
public class PacketWindowItems extends CustomPacket {

    public PacketType type;
    public int[] data;

    public PacketWindowItems() {
        type = PacketType.NONE;
        data = new int[0];
    }

    public PacketWindowItems(PacketType type, int[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        int ordinal = stream.readInt();
        // An ordinal outside the enum keeps the current type, which is NONE after the default
        // constructor.
        if (ordinal >= 0 && ordinal < PacketType.values().length) {
            type = PacketType.values()[ordinal];
        }
        int count = stream.readInt();
        if (count < 0) {
            throw new IOException("Invalid element count: " + count);
        }
        // Starts at most 64 long and doubles as ints arrive, so a large count cannot allocate
        // before its ints are read; a count of 100 grows 64 to 100.
        int[] values = new int[Math.min(count, 64)];
        for (int i = 0; i < count; i++) {
            if (i == values.length) {
                values = Arrays.copyOf(values, (int) Math.min(count, values.length * 2L));
            }
            values[i] = stream.readInt();
        }
        data = values;
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(type.ordinal());
        stream.writeInt(data.length);
        for (int value : data) {
            stream.writeInt(value);
        }
    }

    @Override
    public int getSize() {
        // Two header ints plus four bytes per element: three elements give 20.
        return 8 + data.length * 4;
    }
}
