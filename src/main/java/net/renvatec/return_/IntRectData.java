/*
 * Packet carrying five ints, a start point, an end point and a layer, twenty bytes in all. It
 * declares no constructor, so callers use the implicit no-arg one and set the public fields before
 * write. read and write keep the order startX, startY, endX, endY, layer.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class IntRectData extends Packet
{
    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        startX = datainputstream.readInt();
        startY = datainputstream.readInt();
        endX = datainputstream.readInt();
        endY = datainputstream.readInt();
        layer = datainputstream.readInt();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(startX);
        dataoutputstream.writeInt(startY);
        dataoutputstream.writeInt(endX);
        dataoutputstream.writeInt(endY);
        dataoutputstream.writeInt(layer);
    }

    @Override
    public int getSize()
    {
        // Five 4-byte ints: 5 × 4 = 20.
        return 20;
    }
    
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int layer;
}
