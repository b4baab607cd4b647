package net.garrobex.network.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.CustomPacket;

/**
 * A status code with an action byte and a message. The client sends its own state this way; the
 * server answers requests with a result code (0 success) and a text to show.
 */
public class StatusPacket extends CustomPacket {
    public int code;
    public int action;
    public String text = "";

    public StatusPacket() {
    }

    public StatusPacket(byte code, byte action) {
        this.code = code;
        this.action = action;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.code = stream.readByte();
        this.action = stream.readByte();
        this.text = readString(stream, 256);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeByte(this.code);
        stream.writeByte(this.action);
        writeString(this.text, stream);
    }
}
