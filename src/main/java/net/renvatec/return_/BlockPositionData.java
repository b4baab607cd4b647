/*
 * Packet holding an x, y, z block position that travels as two ints and a byte, nine bytes in all,
 * matching getSize. read and write use the same field order, so values within range read back
 * unchanged.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class BlockPositionData extends Packet
{

    public BlockPositionData()
    {
    }

    public BlockPositionData(int i, int j, int k)
    {
        x = i;
        y = j;
        z = k;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        x = datainputstream.readInt();
        y = datainputstream.readInt();
        z = datainputstream.readByte();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(x);
        dataoutputstream.writeInt(y);
        // writeByte keeps only the low eight bits of z, so for example z = 300 is written as 44
        // and read back as 44.
        dataoutputstream.writeByte(z);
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
    public int z;
}
