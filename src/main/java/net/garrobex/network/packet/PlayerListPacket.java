package net.garrobex.network.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.ixtero.packet.CustomPacket;

/**
 * The names of the players the server lists: a count, then each name.
 */
public class PlayerListPacket extends CustomPacket {
    public final List<String> names = new ArrayList<String>();

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.names.clear();
        int count = stream.readInt();
        for (int i = 0; i < count; ++i) {
            this.names.add(readString(stream, 64));
        }
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(this.names.size());
        for (String name : this.names) {
            writeString(name, stream);
        }
    }
}
