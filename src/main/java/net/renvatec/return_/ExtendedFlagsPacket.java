/*
 * Subclass of FlaggedDataPacket that sets flagged on construction. After whatever the parent reads
 * or writes, it appends five bytes: three tint channels, a flag byte and a brightness byte. The
 * super call must come first in both read and write so the parent's fields precede these bytes on
 * the wire.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ExtendedFlagsPacket extends FlaggedDataPacket
{
    public ExtendedFlagsPacket()
    {
        flagged = true;
    }

    @Override
    public void read(DataInputStream datainputstream)
        throws IOException
    {
        super.read(datainputstream);
        tintR = datainputstream.readByte();
        tintG = datainputstream.readByte();
        tintB = datainputstream.readByte();
        flags = datainputstream.readByte();
        brightness = datainputstream.readByte();
    }

    @Override
    public void write(DataOutputStream dataoutputstream)
        throws IOException
    {
        super.write(dataoutputstream);
        dataoutputstream.writeByte(tintR);
        dataoutputstream.writeByte(tintG);
        dataoutputstream.writeByte(tintB);
        dataoutputstream.writeByte(flags);
        dataoutputstream.writeByte(brightness);
    }

    @Override
    public int getSize()
    {
        return 9;
    }
}
