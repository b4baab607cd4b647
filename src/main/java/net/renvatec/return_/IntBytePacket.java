/*
 * Carries an entity id and a one-byte action code. read and write use the same order, an int then
 * a byte, five bytes in all.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.mob.Entity;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/**
 * An entity id and one byte telling what it does (1: swing the arm).
 */
public class IntBytePacket extends Packet
{

    public IntBytePacket()
    {
    }

    public IntBytePacket(Entity entity, int action)
    {
        // Only the entity's id is kept, not the entity itself.
        entityId = entity.entityId;
        // The cast keeps only the low eight bits, so an action of 257 would travel as 1.
        this.action = (byte)action;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        entityId = datainputstream.readInt();
        action = datainputstream.readByte();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(entityId);
        dataoutputstream.writeByte(action);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        // This passes the packet typed as IntBytePacket, so the visitor's matching overload is
        // chosen at compile time.
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        // 4 bytes of id plus 1 byte of action.
        return 5;
    }

    public int entityId;
    public byte action;
}
