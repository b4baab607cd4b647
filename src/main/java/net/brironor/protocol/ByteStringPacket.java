/*
 * Carries one string tagged with a small index, written as a single byte before the text. accept
 * passes the packet to the visitor, and getSize estimates its encoded length.
 */
package net.brironor.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/** A string tagged with a small index that tells the receiver what the string is for. */
public class ByteStringPacket extends Packet {

    public int index;
    public String value = "";

    public ByteStringPacket() {
    }

    public ByteStringPacket(int index, String value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        // The index is a signed byte, so values above 127 read back negative; for example, 130
        // arrives as -126.
        this.index = stream.readByte();
        this.value = readString(stream, 32767);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeByte(this.index);
        writeString(this.value, stream);
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public int getSize() {
        // One index byte plus 2, then two per char of value: "ab" gives 3 + 4 = 7.
        return 3 + this.value.length() * 2;
    }
}
