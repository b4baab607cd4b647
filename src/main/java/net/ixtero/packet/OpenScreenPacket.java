package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.entity.EntityPlayer;
import net.ui.ScreenTable;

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

    /** The server opened the screen of this kind: the client shows it (see ScreenTable). */
    @Override
    public void handle(EntityPlayer player) {
        String name = ScreenTable.nameOf(type);
        if (name == null || !ScreenTable.open(name)) {
            super.handle(player);
        }
    }

    @Override
    public int getSize() {
        return 4;
    }
}
