/*
 * Packet carrying an x and a y int in that order, eight bytes on the wire as getSize reports. read
 * and write mirror each other, and accept routes to the visitor.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class PointData extends Packet
{

    public PointData()
    {
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        x = datainputstream.readInt();
        y = datainputstream.readInt();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(x);
        dataoutputstream.writeInt(y);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        // Two 4-byte ints, 4 + 4.
        return 8;
    }

    public int x;
    public int y;
}
