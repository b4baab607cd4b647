package net.garrobex.network.packet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

import net.brironor.network.packet.TabListPacket;

/**
 * The names of the players the server lists (message id 2, read as the tab list's rows): a
 * count, then each name.
 */
public class PlayerListPacket extends TabListPacket {
    public List<String> names = this.lines;

    @Override
    public void read(DataInputStream stream) throws IOException {
        super.read(stream);
        this.names = this.lines;
    }
}
