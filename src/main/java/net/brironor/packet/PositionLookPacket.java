/*
 * Carries the player's position and rotation in one packet. read and write handle x, y, stance, z,
 * yaw and pitch in that order, then hand over to MovementPacket's read and write for the rest.
 */
package net.brironor.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.renvatec.return_.MovementPacket;

/**
 * The player's position and rotation together: x, the feet height y, the eye height (stance), z,
 * yaw and pitch, then the on-ground flag.
 */
public class PositionLookPacket extends MovementPacket {

    public PositionLookPacket() {
        // Both constructors set both flags, marking position and rotation as present.
        this.hasPosition = true;
        this.hasRotation = true;
    }

    public PositionLookPacket(double x, double y, double stance, double z, float yaw, float pitch, boolean onGround) {
        this.x = x;
        this.y = y;
        this.stance = stance;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        this.hasPosition = true;
        this.hasRotation = true;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.x = stream.readDouble();
        this.y = stream.readDouble();
        this.stance = stream.readDouble();
        this.z = stream.readDouble();
        this.yaw = stream.readFloat();
        this.pitch = stream.readFloat();
        // This comes after the six values because the rest follows them on the wire; calling it
        // first would shift every field.
        super.read(stream);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeDouble(this.x);
        stream.writeDouble(this.y);
        stream.writeDouble(this.stance);
        stream.writeDouble(this.z);
        stream.writeFloat(this.yaw);
        stream.writeFloat(this.pitch);
        super.write(stream);
    }

    @Override
    public int getSize() {
        // Four doubles (32 bytes) and two floats (8 bytes) make 40; the count adds one byte to
        // those.
        return 41;
    }
}
