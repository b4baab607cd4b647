/*
 * Packet for one action code; read takes a tick int, then the action byte, then an extra int, in
 * that order, and accept routes the packet to the visitor's matching visit overload.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class ActionData extends Packet
{

    public ActionData()
    {
    }

    public ActionData(int i)
    {
        action = i;
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        ticks = datainputstream.readInt();
        // readByte sign-extends, so a wire byte of 0xFF becomes action -1.
        action = datainputstream.readByte();
        extraData = datainputstream.readInt();
    }

    // Only the action is sent when writing
    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeByte(action);
    }

    @Override
    public int getSize()
    {
        return 9;
    }

    public int ticks;
    public int action;
    public int extraData;
}
