/*
 * An entity packet that appends a title string and an integer revision after the fields its parent
 * handles. The parent's part comes first in both read and write, so both sides stay aligned.
 * accept passes it to the visitor's named-record handler.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.raltenex.MobLiving;
import net.sytenia.network.PacketVisitor;
import net.brironor.packet.EntityPacket;

public class NamedRecord extends EntityPacket {

    public String title;
    public int revision;

    public NamedRecord() {
    }

    public NamedRecord(MobLiving entity) {
        super(entity);
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        super.read(stream);
        // The title is read with a limit argument of 48.
        this.title = readString(stream, 48);
        this.revision = stream.readInt();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        super.write(stream);
        writeString(this.title, stream);
        stream.writeInt(this.revision);
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.handleNamedRecord(this);
    }

    @Override
    public int getSize() {
        // Adds the title's character count plus 4 for the revision int; a 10-character title adds
        // 14.
        return super.getSize() + this.title.length() + 4;
    }
}
