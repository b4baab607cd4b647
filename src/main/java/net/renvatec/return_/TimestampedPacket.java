/*
 * A block-action packet carrying a status byte, an int x, a byte y, an int z and a face byte. read
 * and write use exactly that order.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/**
 * A block action: what happens (4: drop the held item), the block position and the face.
 */
public class TimestampedPacket extends Packet
{

    public TimestampedPacket()
    {
    }

    public TimestampedPacket(int status, int x, int y, int z, int face)
    {
        this.status = status;
        this.x = x;
        this.y = y;
        this.z = z;
        this.face = face;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        // read() returns one unsigned byte from 0 to 255, or -1 at end of stream. status, y and
        // face therefore arrive as non-negative values in normal use.
        status = datainputstream.read();
        x = datainputstream.readInt();
        y = datainputstream.read();
        z = datainputstream.readInt();
        face = datainputstream.read();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        // write(int) sends only the low eight bits, so status, y and face must lie in 0 to 255 to
        // arrive unchanged. A y of 300 would arrive as 44.
        dataoutputstream.write(status);
        dataoutputstream.writeInt(x);
        dataoutputstream.write(y);
        dataoutputstream.writeInt(z);
        dataoutputstream.write(face);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        // 1 + 4 + 1 + 4 + 1 = 11 bytes.
        return 11;
    }

    public int status;
    public int x;
    public int y;
    public int z;
    public int face;
}
