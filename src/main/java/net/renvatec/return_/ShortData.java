/*
 * Packet carrying a single value as a two-byte short. The int field is narrowed on write, so
 * 70000, for example, is written as 4464 and reads back as 4464.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class ShortData extends Packet
{

    public ShortData()
    {
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        // readShort sign-extends, so wire values above 32767 become negative.
        value = datainputstream.readShort();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeShort(value);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        return 2;
    }

    public int value;
}
