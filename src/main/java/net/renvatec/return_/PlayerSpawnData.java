/*
 * Packet that spawns a player. The constructor turns the position into 1/32 fixed-point ints and
 * the angles into byte fractions of a turn. read and write carry the id, three ints and two angle
 * bytes, 18 bytes in all.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.entity.Player;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;
import net.lannonia.for_.MathHelper;

public class PlayerSpawnData extends Packet
{

    public PlayerSpawnData()
    {
    }

    public PlayerSpawnData(Player player)
    {
        entityId = player.entityId;
        x = MathHelper.floor(player.posX * 32D);
        y = MathHelper.floor(player.posY * 32D);
        z = MathHelper.floor(player.posZ * 32D);
        // Degrees become 256ths of a turn: 90° gives 64, and 180° gives 128, which the byte cast
        // wraps to -128.
        yaw = (byte)(int)((player.rotationYaw * 256F) / 360F);
        pitch = (byte)(int)((player.rotationPitch * 256F) / 360F);
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        entityId = datainputstream.readInt();
        x = datainputstream.readInt();
        y = datainputstream.readInt();
        z = datainputstream.readInt();
        // read returns 0–255, or -1 at end of stream; the byte cast folds values above 127 into
        // negatives to match the signed field.
        yaw = (byte)datainputstream.read();
        pitch = (byte)datainputstream.read();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(entityId);
        dataoutputstream.writeInt(x);
        dataoutputstream.writeInt(y);
        dataoutputstream.writeInt(z);
        dataoutputstream.write(yaw);
        dataoutputstream.write(pitch);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        return 18;
    }

    public int entityId;
    public int x;
    public int y;
    public int z;
    public byte yaw;
    public byte pitch;
}
