package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the server to open, or tells the client it opened, the screen of one kind.
 */
public class OpenScreenPacket extends CustomPacket {

    public PacketType type;

    public OpenScreenPacket() {
        type = PacketType.NONE;
    }

    public OpenScreenPacket(PacketType type) {
        this.type = type;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        int ordinal = stream.readInt();
        if (ordinal >= 0 && ordinal < PacketType.values().length) {
            type = PacketType.values()[ordinal];
        }
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(type.ordinal());
    }

    @Override
    public int getSize() {
        return 4;
    }
}
