/*
 * Packet of five ints written and read in one fixed order, always 20 bytes long, and passed to the
 * visitor's visit overload on accept.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

public class ObjectInfoPacket extends Packet {

    public int playerId;
    public int amount;
    public int slot;
    public int count;
    public int flags;

    /**
     * Leaves every field at zero until read fills them from a stream.
     */
    public ObjectInfoPacket()
    {
    }

    /**
     * Builds a packet ready for write, with the fields in their wire order.
     */
    public ObjectInfoPacket(int playerId, int amount, int slot, int count, int flags)
    {
        this.playerId = playerId;
        this.amount = amount;
        this.slot = slot;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        // Order must match write exactly, since the fields carry no tags.
        playerId = stream.readInt();
        amount = stream.readInt();
        slot = stream.readInt();
        count = stream.readInt();
        flags = stream.readInt();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(this.playerId);
        stream.writeInt(this.amount);
        stream.writeInt(this.slot);
        stream.writeInt(this.count);
        stream.writeInt(this.flags);
    }

    @Override
    public void accept(PacketVisitor inethandler) {
        inethandler.visit(this);
    }

    @Override
    public int getSize() {
        // Five ints at 4 bytes each.
        return 20;
    }

}
