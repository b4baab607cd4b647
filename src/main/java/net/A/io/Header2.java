/*
 * A network packet for a header record: version, id, a name, an int of flag bits, a type byte and
 * six shorts. Three more shorts follow when protocolVersion is 11 or higher and FLAG_8 is set in
 * flags. read and write walk the fields in the same order under the same condition, so both ends
 * must agree on protocolVersion and flags to stay aligned. flags starts as FLAG_8, so under
 * protocol 11 or later a new packet writes the extra shorts unless that bit is cleared.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

public class Header2 extends Packet {

    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    public static final int FLAG_1024 = 1024;
    public static final int FLAG_2048 = 2048;
    public static final int FLAG_4096 = 4096;
    public static final int FLAG_8192 = 8192;
    public static final int FLAG_16384 = 16384;

    public int version;
    public int id;
    public String name;
    public int flags = FLAG_8;
    public byte type;
    public int mode;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int extra;
    public int extraA, extraB, extraC;

    private static String[] names;

    static {
        initNames();
    }

    public Header2() {
        name = names[0];
    }

    public boolean hasExtended() {
        // Tests bit 4096; the > 0 check works because this bit is below the int sign bit.
        return (flags & FLAG_4096) > 0;
    }

    @Override
    public void read(DataInputStream data) throws IOException {
        this.version = data.readInt();
        this.id = data.readInt();
        // The name goes through the inherited readString with 64 as its limit argument.
        this.name = readString(data, 64);
        this.flags = data.readInt();
        this.type = data.readByte();
        // readShort sign-extends, so a value above 32767 passed to writeShort comes back negative;
        // this holds for every short field here.
        this.mode = data.readShort();
        this.left = data.readShort();
        this.top = data.readShort();
        this.right = data.readShort();
        this.bottom = data.readShort();
        this.extra = data.readShort();
        if (protocolVersion >= 11 && (flags & FLAG_8) > 0) {// NEW VERSION Flag 0x08
            this.extraA = data.readShort();
            this.extraB = data.readShort();
            this.extraC = data.readShort();
        } else {
            // Zeroed so a reused packet does not keep extra values from an earlier read.
            this.extraA = this.extraB = this.extraC = 0;
        }
    }

    @Override
    public void write(DataOutputStream data) throws IOException {
        data.writeInt(this.version);
        data.writeInt(this.id);
        writeString(this.name, data);
        data.writeInt(this.flags);
        data.writeByte(this.type);
        data.writeShort(this.mode);
        data.writeShort(this.left);
        data.writeShort(this.top);
        data.writeShort(this.right);
        data.writeShort(this.bottom);
        data.writeShort(this.extra);
        // Must match the condition in read exactly, or the two sides disagree on whether six more
        // bytes follow.
        if (protocolVersion >= 11 && (flags & FLAG_8) > 0) {
            data.writeShort(this.extraA);
            data.writeShort(this.extraB);
            data.writeShort(this.extraC);
        }
    }

    @Override
    public void accept(PacketVisitor p) {
        p.handle(this);
    }

    @Override
    public int getSize() {
        // For a 5-character name this gives 14 + 5 + 1 + 12 = 32, whether or not the extra shorts
        // are written.
        return 14 + name.length() + 1 + 12;
    }

    private static void initNames()
    {
        names = new String[] {""};
    }

}
