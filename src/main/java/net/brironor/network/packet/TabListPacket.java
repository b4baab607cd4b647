package net.brironor.network.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The player list for the tab menu: the first line names the header, each later line is one row
 * whose fields are separated by "\0".
 */
public class TabListPacket extends MenuPacket {

    public List<String> lines = new ArrayList<String>();

    @Override
    public int getPacketId() {
        return 2;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        int count = stream.readInt();
        this.lines = new ArrayList<String>(count);
        for (int i = 0; i < count; i++) {
            this.lines.add(readString(stream));
        }
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(this.lines.size());
        for (String line : this.lines) {
            writeString(stream, line);
        }
    }
}
