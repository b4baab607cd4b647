/*
 * Carries one text string that is cut to 256 characters when built and read back with a 256 limit
 * through the base class's string helpers.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

public class StringPacket3 extends Packet {

    public String text;

    public StringPacket3() {
    }

    public StringPacket3(String text) {
        // Truncation keeps outgoing text within the limit that read accepts; a null text throws
        // here.
        if (text.length() > 256) {
            text = text.substring(0, 256);
        }
        this.text = text;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        text = readString(stream, 256);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        writeString(text, stream);
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public int getSize() {
        return text.length();
    }
}
