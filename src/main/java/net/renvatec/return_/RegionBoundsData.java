/*
 * Packet carrying an entity id, a tile position and a direction, five ints and twenty bytes in
 * all. The Wreath constructor copies those values from the object, and read and write keep the
 * order entityId, x, y, z, data.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.raltenex.Wreath;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class RegionBoundsData extends Packet
{

    public RegionBoundsData()
    {
    }

    public RegionBoundsData(Wreath wreath)
    {
        entityId = wreath.entityId;
        x = wreath.tileX;
        y = wreath.tileY;
        z = wreath.tileZ;
        // data holds the direction and is sent as a full int like the other fields.
        data = wreath.direction;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        entityId = datainputstream.readInt();
        x = datainputstream.readInt();
        y = datainputstream.readInt();
        z = datainputstream.readInt();
        data = datainputstream.readInt();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(entityId);
        dataoutputstream.writeInt(x);
        dataoutputstream.writeInt(y);
        dataoutputstream.writeInt(z);
        dataoutputstream.writeInt(data);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        // Five 4-byte ints: 5 × 4 = 20.
        return 20;
    }

    public int entityId;
    public int x;
    public int y;
    public int z;
    public int data;
}
