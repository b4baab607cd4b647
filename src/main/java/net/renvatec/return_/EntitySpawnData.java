/*
 * Packet that spawns an item-carrying creature. The constructor converts the creature's position
 * and motion into fixed-point ints and bytes, and read and write move them over the stream. The
 * trailing float is gated on protocolVersion, which must be set before either call.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.raltenex.Creature;
import net.brironor.block.ItemStack;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;
import net.lannonia.for_.MathHelper;

public class EntitySpawnData extends Packet
{

    public EntitySpawnData()
    {
    }

    public EntitySpawnData(Creature creature)
    {
        entityId = creature.entityId;
        item = creature.item;
        // Positions are stored in 1/32 units: posX = 10.5 gives floor(336.0) = 336.
        x = MathHelper.floor(creature.posX * 32D);
        y = MathHelper.floor(creature.posY * 32D);
        z = MathHelper.floor(creature.posZ * 32D);
        // Motion is scaled by 128 and narrowed to a byte, so 0.5 becomes 64, while 1.0 gives 128,
        // which the byte cast wraps to -128.
        yaw = (byte)(int)(creature.motionX * 128D);
        pitch = (byte)(int)(creature.motionY * 128D);
        headYaw = (byte)(int)(creature.motionZ * 128D);
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        entityId = datainputstream.readInt();
        short i = datainputstream.readShort();
        // From protocol 7 on, the ItemStack stream constructor reads whatever follows the id.
        if(protocolVersion < 7)
        {
            // Older protocols send the item count and damage as plain fields
            byte byte0 = datainputstream.readByte();
            short j = datainputstream.readShort();
            item = new ItemStack(i, byte0, j);
        } else
        {
            item = new ItemStack(i, datainputstream);
        }
        x = datainputstream.readInt();
        y = datainputstream.readInt();
        z = datainputstream.readInt();
        yaw = datainputstream.readByte();
        pitch = datainputstream.readByte();
        headYaw = datainputstream.readByte();
        long l = entityId << 12L;
        l >>= 12;
        // The float is present only from protocol 37, mirroring the same check in write and
        // getSize.
        if(protocolVersion >= 37)
            fallDistance = datainputstream.readFloat();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(entityId);
        // The id, count and damage, laid out as read takes them in every protocol.
        dataoutputstream.writeShort(item.itemId);
        dataoutputstream.writeByte(item.stackSize);
        dataoutputstream.writeShort(item.getDamage());
        dataoutputstream.writeInt(x);
        dataoutputstream.writeInt(y);
        dataoutputstream.writeInt(z);
        dataoutputstream.writeByte(yaw);
        dataoutputstream.writeByte(pitch);
        dataoutputstream.writeByte(headYaw);
        if(protocolVersion >= 37)
            dataoutputstream.writeFloat(fallDistance);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        // 24 bytes before protocol 37; the extra float adds 4, giving 28.
        return protocolVersion >= 37 ? 28 : 24;
    }

    public int entityId;
    public int x;
    public int y;
    public int z;
    public byte yaw;
    public byte pitch;
    public byte headYaw;
    public float fallDistance;
    public ItemStack item;
}
