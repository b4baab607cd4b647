/*
 * Carries one container window id as a single byte; getSize counts just that byte.
 */
package net.brironor.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/** Tells that the container window with this id was closed. */
public class WindowClosePacket extends Packet {

    public int windowId;

    public WindowClosePacket() {
    }

    public WindowClosePacket(int windowId) {
        this.windowId = windowId;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        // readByte is signed, so ids above 127 come back negative: 200 is sent as 0xC8 and read as
        // -56.
        this.windowId = stream.readByte();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        // Only the low 8 bits of the id are written.
        stream.writeByte(this.windowId);
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public int getSize() {
        return 1;
    }
}
