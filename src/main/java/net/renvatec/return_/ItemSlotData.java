/*
 * Packet describing one item at a position, with a data short and an on-fire flag. The item
 * travels as an id short, followed by a count byte and a damage short only when that id is
 * non-negative. read and write follow the same order: x, y, z, data, flag, item.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.block.ItemStack;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class ItemSlotData extends Packet
{

    public ItemSlotData()
    {
    }

    /**
     * The boolean comes fourth among the arguments but is written after data on the wire.
     */
    public ItemSlotData(int i, int j, int k, boolean flag, ItemStack itemstack, short word0)
    {
        x = i;
        y = j;
        z = k;
        item = itemstack;
        data = word0;
        onFire = flag;
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        // x and z travel as single bytes and y as a short, so values outside those ranges are
        // truncated on write; for example, x = 200 is written as one byte and read back as -56.
        x = datainputstream.readByte();
        y = datainputstream.readShort();
        z = datainputstream.readByte();
        data = datainputstream.readShort();
        onFire = datainputstream.readBoolean();
        short word0 = datainputstream.readShort();
        if(word0 >= 0)
        {
            byte byte0 = datainputstream.readByte();
            short word1 = datainputstream.readShort();
            item = new ItemStack(word0, byte0, word1);
        } else
        {
            item = null;
        }
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeByte(x);
        dataoutputstream.writeShort(y);
        dataoutputstream.writeByte(z);
        dataoutputstream.writeShort(data);
        dataoutputstream.writeBoolean(onFire);
        if(item == null)
        {
            // -1 marks an empty slot
            dataoutputstream.writeShort(-1);
        } else
        {
            dataoutputstream.writeShort(item.itemId);
            dataoutputstream.writeByte(item.stackSize);
            dataoutputstream.writeShort(item.getDamage());
        }
    }

    @Override
    public int getSize()
    {
        return 11;
    }

    public int x;
    public int y;
    public int z;
    public short data;
    public ItemStack item;
    public boolean onFire;
}
