package net.brironor.network.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.CustomPacket;

/**
 * One NPC field: sent without a value it asks for the field's current value, sent with one it
 * sets it; the server answers with the field and its value.
 */
public class NpcFieldPacket extends CustomPacket {

    public NpcField field = NpcField.NONE;
    public String value = "";
    private boolean hasValue;

    public NpcFieldPacket() {
    }

    public NpcFieldPacket(NpcField field) {
        this.field = field;
    }

    public NpcFieldPacket(NpcField field, String value) {
        this.field = field;
        this.value = value;
        this.hasValue = true;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.field = NpcField.byIndex(stream.readByte());
        this.hasValue = stream.readBoolean();
        this.value = this.hasValue ? readString(stream) : "";
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeByte(this.field.ordinal());
        stream.writeBoolean(this.hasValue);
        if (this.hasValue) {
            writeString(stream, this.value);
        }
    }
}
