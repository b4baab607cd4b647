package net.brironor.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/** Tells the other side the connection is still in use; it has no body. */
public class KeepAlivePacket extends Packet {

    public KeepAlivePacket() {
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public int getSize() {
        return 0;
    }
}
