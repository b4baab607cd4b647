package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/**
 * An entity id with display data. Only the id travels here; the extended form also carries the
 * tint, the flags and the brightness and sets flagged.
 */
public class FlaggedDataPacket extends Packet
{

    public FlaggedDataPacket()
    {
    }

    public FlaggedDataPacket(int entityId)
    {
        this.entityId = entityId;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        entityId = datainputstream.readInt();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(entityId);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        return 4;
    }

    public int entityId;
    public boolean flagged;
    public byte tintR;
    public byte tintG;
    public byte tintB;
    public byte flags;
    public byte brightness;
}
