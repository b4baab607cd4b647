/*
 * Packet describing an axis-aligned box: an id and a type int followed by the min and max corners
 * as doubles. read and write use the same order (id, type, minX, minY, minZ, maxX, maxY, maxZ), so
 * any field added to one must be added at the same spot in the other.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class BoundingBoxData extends Packet
{

    /**
     * Zeroes every field, giving a degenerate box at the origin until read fills it.
     */
    public BoundingBoxData()
    {
        id = 0;
        type = 0;
        minX = 0.0D;
        minY = 0.0D;
        minZ = 0.0D;
        maxX = 0.0D;
        maxY = 0.0D;
        maxZ = 0.0D;
    }

    /**
     * Arguments run id, type, then the min corner and the max corner, matching the wire order.
     */
    public BoundingBoxData(int i, int j, double d, double d1, double d2, double d3, double d4, 
            double d5)
    {
        id = i;
        type = j;
        minX = d;
        minY = d1;
        minZ = d2;
        maxX = d3;
        maxY = d4;
        maxZ = d5;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        id = datainputstream.readInt();
        type = datainputstream.readInt();
        minX = datainputstream.readDouble();
        minY = datainputstream.readDouble();
        minZ = datainputstream.readDouble();
        maxX = datainputstream.readDouble();
        maxY = datainputstream.readDouble();
        maxZ = datainputstream.readDouble();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(id);
        dataoutputstream.writeInt(type);
        dataoutputstream.writeDouble(minX);
        dataoutputstream.writeDouble(minY);
        dataoutputstream.writeDouble(minZ);
        dataoutputstream.writeDouble(maxX);
        dataoutputstream.writeDouble(maxY);
        dataoutputstream.writeDouble(maxZ);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        // Two 4-byte ints plus six 8-byte doubles: 8 + 48 = 56.
        return 56;
    }

    public int id;
    public int type;
    public double minX;
    public double minY;
    public double minZ;
    public double maxX;
    public double maxY;
    public double maxZ;
}
