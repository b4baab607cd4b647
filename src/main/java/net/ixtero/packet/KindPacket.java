/*
 * Sends a single kind byte and decodes a reply laid out as kind, three ints and a boolean. The two
 * directions differ: write emits only kind, while read expects 13 more bytes after it. alpha,
 * beta, gamma and flag therefore carry data only after read.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class KindPacket extends CustomPacket {

    public byte kind;
    public int alpha = 0;
    public int beta = 0;
    public int gamma = 0;
    /**
     * Stays false until read sets it.
     */
    public boolean flag = false;

    // *** Constructors
    public KindPacket() {
        kind = 0;
    }

    public KindPacket(byte kind) {
        this.kind = kind;
    }

    // *** Networking
    @Override
    public void read(DataInputStream stream) throws IOException {
        kind = stream.readByte();
        alpha = stream.readInt();
        beta = stream.readInt();
        gamma = stream.readInt();
        flag = stream.readBoolean();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeByte(kind);
    }
}
