/*
 * Packet pairing an entity id with a list whose encoding is left to DataManager. read and write
 * each handle the id as an int first and then hand the stream to DataManager, so the list's wire
 * format lives entirely in that class.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;
import net.lannonia.for_.DataManager;

public class EntityListData extends Packet
{

    public EntityListData()
    {
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        entityId = datainputstream.readInt();
        entries = DataManager.readList(datainputstream);
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(entityId);
        DataManager.writeList(entries, dataoutputstream);
    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        return 5;
    }

    /**
     * Returns the packet's own list reference, not a copy.
     */
    public List getEntries()
    {
        return entries;
    }

    public int entityId;
    private List entries;
}
