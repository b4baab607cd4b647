package net.brironor.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/** Asks for an update of the block at x, y, z; type tells what kind of update. */
public class BlockUpdatePacket extends Packet {

    public int x;
    public int y;
    public int z;
    public int type;

    public BlockUpdatePacket() {
    }

    public BlockUpdatePacket(int x, int y, int z, int type) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.x = stream.readInt();
        this.y = stream.readInt();
        this.z = stream.readInt();
        this.type = stream.readByte();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(this.x);
        stream.writeInt(this.y);
        stream.writeInt(this.z);
        stream.writeByte(this.type);
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public int getSize() {
        return 13;
    }
}
