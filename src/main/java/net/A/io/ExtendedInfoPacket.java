/*
 * Packet carrying six ints and, when the inherited protocolVersion is above 17, one extra byte.
 * read and write use the same field order and the same version test, and getSize reports the
 * matching byte count; accept passes the packet to the visitor's handleExtendedInfo.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

public class ExtendedInfoPacket extends Packet {

    public int unitCount;
    public int stage;
    public int tick;
    public int resourceA;
    public int resourceB;
    public int resourceC;
    public byte extra;

    @Override
    public void read(DataInputStream stream) throws IOException {
        unitCount = stream.readInt();
        stage = stream.readInt();
        tick = stream.readInt();
        resourceA = stream.readInt();
        resourceB = stream.readInt();
        resourceC = stream.readInt();

        // Both peers must apply the same version test, or the stream goes out of alignment by one
        // byte.
        if (protocolVersion > 17) {
            extra = stream.readByte();
        }
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(this.unitCount);
        stream.writeInt(this.stage);
        stream.writeInt(this.tick);
        stream.writeInt(this.resourceA);
        stream.writeInt(this.resourceB);
        stream.writeInt(this.resourceC);

        if (protocolVersion > 17) {
            stream.writeByte(this.extra);
        }
    }

    @Override
    public void accept(PacketVisitor inethandler) {
        inethandler.handleExtendedInfo(this);
    }

    @Override
    public int getSize() {
        // Six ints at 4 bytes each give 24, plus 1 for the versioned byte gives 25.
        return protocolVersion > 17 ? 25 : 24;
    }

}
