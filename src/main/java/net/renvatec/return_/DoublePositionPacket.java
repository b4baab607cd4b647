/*
 * Adds a position to the movement packet: four doubles in the order x, y, stance, z, followed by
 * the on-ground byte the parent class handles. Both constructors set hasPosition to true.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's position: x, the feet height y, the eye height (stance) and z, then the on-ground
 * flag.
 */
public class DoublePositionPacket extends MovementPacket
{

    public DoublePositionPacket()
    {
        // The empty form gets its values from read, but it is still marked as carrying a position.
        hasPosition = true;
    }

    public DoublePositionPacket(double x, double y, double stance, double z, boolean onGround)
    {
        this.x = x;
        this.y = y;
        this.stance = stance;
        this.z = z;
        this.onGround = onGround;
        hasPosition = true;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        x = datainputstream.readDouble();
        y = datainputstream.readDouble();
        stance = datainputstream.readDouble();
        z = datainputstream.readDouble();
        // The parent reads the on-ground byte last, the same order write uses. Reading it first
        // would shift every field.
        super.read(datainputstream);
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeDouble(x);
        dataoutputstream.writeDouble(y);
        dataoutputstream.writeDouble(stance);
        dataoutputstream.writeDouble(z);
        super.write(dataoutputstream);
    }

    @Override
    public int getSize()
    {
        // Four 8-byte doubles plus the 1-byte flag: 4 × 8 + 1 = 33.
        return 33;
    }
}
