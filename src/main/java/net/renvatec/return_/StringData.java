/*
 * Packet carrying one string in DataOutputStream's modified UTF-8 form, a two-byte length followed
 * by the encoded bytes; read and write mirror each other.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class StringData extends Packet
{

    public StringData()
    {
    }

    public StringData(String s)
    {
        value = s;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        value = datainputstream.readUTF();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeUTF(value);
    }

    @Override
    public int getSize()
    {
        // Gives the character count of value, which differs from the encoded byte count for
        // non-ASCII text and leaves out the two-byte length prefix.
        return value.length();
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    public String value;
}
