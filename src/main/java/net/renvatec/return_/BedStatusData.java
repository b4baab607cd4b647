/*
 * Packet carrying one byte of bed status, plus a static table of message keys. The static
 * initializer must call loadMessageKeys before it builds messages, because messages copies
 * messageKeys[0]. Only index 0 holds a key; indices 1 and 2 are null.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class BedStatusData extends Packet
{

    public BedStatusData()
    {
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        // readByte sign-extends, so statuses above 127 arrive as negative values.
        blockMeta = datainputstream.readByte();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeByte(blockMeta);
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

    private static void loadMessageKeys()
    {
        messageKeys = (new String[] {
            "tile.bed.notValid"
        });
    }

    public static final String messages[];
    public int blockMeta;
    private static String messageKeys[];

    static 
    {
        loadMessageKeys();
        messages = new String[] {
            messageKeys[0], null, null
        };
    }
}
