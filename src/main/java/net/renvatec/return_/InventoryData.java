/*
 * Packet listing the item stacks in a window: a window id byte, a slot count short, then for each
 * slot an id short, where a negative id leaves the slot null. read rejects a negative count with
 * an IOException before allocating the array.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.block.ItemStack;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class InventoryData extends Packet
{

    public InventoryData()
    {
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        windowId = datainputstream.readByte();
        short word0 = datainputstream.readShort();
        if(word0 < 0)
            throw new IOException("Invalid slot count: " + word0);
        slots = new ItemStack[word0];
        for(int i = 0; i < word0; i++)
        {
            short word1 = datainputstream.readShort();
            // For a non-negative id, the ItemStack stream constructor reads the rest of the stack.
            if(word1 >= 0)
                slots[i] = new ItemStack(word1, datainputstream);
        }

    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeByte(windowId);
        dataoutputstream.writeShort(slots.length);
        for(int i = 0; i < slots.length; i++)
            if(slots[i] == null)
            {
                // Writes -1 so that read's non-negative test leaves this slot null.
                dataoutputstream.writeShort(-1);
            } else
            {
                dataoutputstream.writeShort((short)slots[i].itemId);
                dataoutputstream.writeByte((byte)slots[i].stackSize);
                dataoutputstream.writeShort((short)slots[i].getDamage());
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
        // 3 header bytes plus 5 per slot; for example, 9 slots give 3 + 45 = 48.
        return 3 + slots.length * 5;
    }

    public int windowId;
    public ItemStack slots[];
}
