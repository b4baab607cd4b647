/*
 * Packet carrying two ints, x then y, eight bytes on the wire as getSize reports. read and write
 * share that order, and accept dispatches to the visitor overload for this type.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class IntPositionData extends Packet
{

    public IntPositionData()
    {
    }

    @Override
    public int getSize()
    {
        // Two 4-byte ints, 4 + 4.
        return 8;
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

    public int x;
    public int y;
}
