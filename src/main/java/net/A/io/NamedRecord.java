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
    public void readFrom(DataInputStream stream) throws IOException {
        super.readFrom(stream);
        // Titles longer than 48 characters are limited by readString.
        this.title = readString(stream, 48);
        this.revision = stream.readInt();
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        super.writeTo(stream);
        writeString(this.title, stream);
        stream.writeInt(this.revision);
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.handleNamedRecord(this);
    }

    @Override
    public int getSize() {
        // Base size plus one per title character plus 4 for revision. Counts characters, not
        // encoded bytes, and title must be non-null.
        return super.getSize() + this.title.length() + 4;
    }
}
