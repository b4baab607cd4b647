package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.entity.EntityPlayer;

public class IntTriplePacket extends CustomPacket {

    // *** Members
    public int x;
    public int y;
    public int z;

    // *** Constructors
    public IntTriplePacket()
    {
        x = 0;
        y = 0;
        z = 0;
    }

    public IntTriplePacket(int x1, int y1, int z1)
    {
        z = z1;
        x = x1;
        y = y1;
    }

    // *** Networking
    @Override
    public void read(DataInputStream stream) throws IOException {
        x = stream.readInt();
        y = stream.readInt();
        z = stream.readInt();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(x);
        stream.writeInt(y);
        stream.writeInt(z);
    }

    // *** Handling
    /** A value of a window (window id x, value id y, value z): the player's open window of that id takes it; else the open screen. */
    @Override
    public void handle(EntityPlayer player) {
        if (player != null && player.openContainer != null && player.openContainer.windowId == x) {
            player.openContainer.updateProgressBar(y, z);
        } else {
            super.handle(player);
        }
    }
}
