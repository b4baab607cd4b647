/*
 * Packet that spawns a mob: id, type and flags as ints, the position as doubles, an extra int, a
 * name read with a limit of 64, and, above protocol 26, an optional equipment list.
 * protocolVersion must be set before read or write because it decides whether the equipment block
 * is present.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.block.ItemStack;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class MobSpawnData extends Packet
{

    public MobSpawnData()
    {
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        entityId = datainputstream.readInt();
        type = datainputstream.readInt();
        flags = datainputstream.readInt();
        x = datainputstream.readDouble();
        y = datainputstream.readDouble();
        z = datainputstream.readDouble();
        extra = datainputstream.readInt();
        name = readString(datainputstream, 64);
        if(protocolVersion > 26)
        {
            byte byte0 = datainputstream.readByte();
            // A zero or negative count leaves equipment null, so writing that packet again emits a
            // count of 0.
            if(byte0 > 0)
            {
                equipment = new ItemStack[byte0];
                for(int i = 0; i < byte0; i++)
                {
                    short word0 = datainputstream.readShort();
                    // Only positive ids build a stack, with the ItemStack stream constructor
                    // reading the stack's remaining fields; an id of 0 or below leaves the slot
                    // null.
                    if(word0 > 0)
                        equipment[i] = new ItemStack(word0, datainputstream);
                }

            }
        }
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(entityId);
        dataoutputstream.writeInt(type);
        dataoutputstream.writeInt(flags);
        dataoutputstream.writeDouble(x);
        dataoutputstream.writeDouble(y);
        dataoutputstream.writeDouble(z);
        dataoutputstream.writeInt(extra);
        writeString(name, dataoutputstream);
        // Above protocol 26 the equipment follows as read takes it: a count byte, then per slot
        // its id (0 for an empty slot) and, for a stack, its count and damage.
        if(protocolVersion > 26)
        {
            dataoutputstream.writeByte(equipment == null ? 0 : equipment.length);
            for(int i = 0; equipment != null && i < equipment.length; i++)
            {
                dataoutputstream.writeShort(equipment[i] == null ? 0 : equipment[i].itemId);
                if(equipment[i] != null)
                {
                    dataoutputstream.writeByte(equipment[i].stackSize);
                    dataoutputstream.writeShort(equipment[i].getDamage());
                }
            }
        }
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        // Counts 40 for the fixed fields, the name length plus 1, and 5 per equipment slot; a
        // 6-character name with 2 slots gives 40 + 6 + 1 + 10 = 57. name must be non-null here.
        return 40 + name.length() + 1 + (equipment == null ? 0 : equipment.length * 5);
    }

    public int entityId;
    public int type;
    public int flags;
    public double x;
    public double y;
    public double z;
    public int extra;
    public String name;
    public ItemStack equipment[];
}
