package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

/**
 * On the wire: x as int, y as int, face as one byte. read and write must keep this order.
 */
public class TargetPositionPacket extends Packet {

    public int x;
    public int y;
    public byte face;

    public TargetPositionPacket() {
    }

    public TargetPositionPacket(int x, int y, byte face) {
        this.x = x;
        this.y = y;
        this.face = face;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        x = stream.readInt();
        y = stream.readInt();
        face = stream.readByte();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(x);
        stream.writeInt(y);
        stream.writeByte(face);
    }

    @Override
    public void accept(PacketVisitor packetvisitor) {
        packetvisitor.visit(this);
    }

    @Override
    public int getSize() {
        // Fixed size: 4 bytes for x, 4 for y and 1 for face, 9 in total.
        return 9;
    }
}
