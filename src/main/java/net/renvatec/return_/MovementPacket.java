package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/**
 * The player's movement state. On its own it carries only the on-ground flag; subclasses add the
 * position and/or the rotation and set the matching has- flags.
 */
public class MovementPacket extends Packet
{

    public MovementPacket()
    {
    }

    public MovementPacket(boolean onGround)
    {
        this.onGround = onGround;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        onGround = datainputstream.read() != 0;
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.write(onGround ? 1 : 0);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        return 1;
    }

    public double x;
    public double y;
    public double z;
    public double stance;
    public float yaw;
    public float pitch;
    public boolean onGround;
    public boolean hasPosition;
    public boolean hasRotation;
}
