/*
 * Packet carrying a position and four text lines; both constructors set largePacket. read and
 * write handle x as an int, y as a short and z as an int, then four strings in order, with read
 * passing a limit of 15 to readString for each.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class SignData extends Packet
{

    public SignData()
    {
        largePacket = true;
    }

    public SignData(int i, int j, int k, String as[])
    {
        largePacket = true;
        x = i;
        y = j;
        z = k;
        lines = as;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        x = datainputstream.readInt();
        y = datainputstream.readShort();
        z = datainputstream.readInt();
        lines = new String[4];
        for(int i = 0; i < 4; i++)
            lines[i] = readString(datainputstream, 15);

    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeInt(x);
        dataoutputstream.writeShort(y);
        dataoutputstream.writeInt(z);
        // lines must have at least four entries; only the first four are written.
        for(int i = 0; i < 4; i++)
            writeString(lines[i], dataoutputstream);

    }

    @Override
    public void accept(PacketVisitor packethandler)
    {
        packethandler.visit(this);
    }

    @Override
    public int getSize()
    {
        // Sums only the line lengths; for example, lines of 3, 5, 0 and 4 characters give 12.
        int i = 0;
        for(int j = 0; j < 4; j++)
            i += lines[j].length();

        return i;
    }

    public int x;
    public int y;
    public int z;
    public String lines[];
}
