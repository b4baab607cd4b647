/*
 * Carries a server notice as an int kind followed by its text. Both fields are read and written in
 * that same order, so each side decodes what the other encodes. accept passes the packet to the
 * visitor, and getSize estimates the encoded length.
 */
package net.brironor.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/** A server notice for the player: a kind and its text. */
public class ServerPacket extends Packet {

    public int kind;
    public String text = "";

    public ServerPacket() {
    }

    public ServerPacket(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.kind = stream.readInt();
        this.text = readString(stream, 32767);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(this.kind);
        writeString(this.text, stream);
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public int getSize() {
        // Four bytes for kind plus 2, then two per char of text: "hello" gives 6 + 10 = 16.
        return 6 + this.text.length() * 2;
    }
}
