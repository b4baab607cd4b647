/*
 * A packet carrying two ints and a label, written as code, value and then label through the
 * inherited string helpers.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

public class StringPacket extends Packet {

    public int code;
    public int value;
    public String label;

    public StringPacket() {
    }

    public StringPacket(int code, int value, String label) {
        this.code = code;
        this.value = value;
        this.label = label;
    }

    @Override
    public void read(DataInputStream data) throws IOException {
        this.code = data.readInt();
        this.value = data.readInt();
        // The inherited readString gets 4096 as its limit argument.
        this.label = readString(data, 4096);
    }

    @Override
    public void write(DataOutputStream data) throws IOException {
        data.writeInt(this.code);
        data.writeInt(this.value);
        writeString(this.label, data);
    }

    @Override
    public void accept(PacketVisitor p) {
        p.handle(this);
    }

    @Override
    public int getSize() {
        // 8 bytes for the two ints plus the label length plus 2, so "abc" gives 13. A null label
        // throws here.
        return 4 + 4 + label.length() + 2;
    }

}
