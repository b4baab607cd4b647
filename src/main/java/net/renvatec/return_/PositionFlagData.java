/*
 * Packet carrying two ints and a boolean flag sent as one byte, nine bytes in all; the constructor
 * clears the base class's largePacket flag.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class PositionFlagData extends Packet
{

    public PositionFlagData()
    {
        largePacket = false;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        x = datainputstream.readInt();
        y = datainputstream.readInt();
        // Any non-zero byte reads as true. read() returns -1 at end of stream instead of throwing,
        // and that value also counts as true.
        flag = datainputstream.read() != 0;
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(x);
        dataoutputstream.writeInt(y);
        dataoutputstream.write(flag ? 1 : 0);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        return 9;
    }

    public int x;
    public int y;
    public boolean flag;
}
