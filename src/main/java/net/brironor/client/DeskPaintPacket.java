/*
 * Carries one canvas painting as a packet. write puts out the position, direction, title, author,
 * lock flag and 64 rows of 64 pixel bytes in that order, and read takes them back in the same
 * order, so the two methods must change together. accept hands the packet to the visitor's
 * overload for this type.
 */
package net.brironor.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

/**
 * The content of a painted canvas at a block position: the side of the block it hangs on (a
 * painting's direction), its title, its author, whether it is locked, and its 64x64 pixels as
 * palette indexes, indexed [x][y].
 */
public class DeskPaintPacket extends Packet {

    public int tileX;
    public int tileY;
    public int tileZ;
    public int direction;
    public String title = "";
    public String author = "";
    public boolean locked;
    /**
     * Defaults to a full 64x64 array so a packet built with the empty constructor can still be
     * written.
     */
    public byte[][] pixels = new byte[64][64];

    public DeskPaintPacket() {
    }

    /**
     * direction is not a parameter and stays 0 unless the caller sets it afterwards.
     */
    public DeskPaintPacket(int tileX, int tileY, int tileZ, String title, String author, boolean locked, byte[][] pixels) {
        this.tileX = tileX;
        this.tileY = tileY;
        this.tileZ = tileZ;
        this.title = title;
        this.author = author;
        this.locked = locked;
        // Keeps the caller's array itself, so later edits to it show up in the packet.
        this.pixels = pixels;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.tileX = stream.readInt();
        this.tileY = stream.readInt();
        this.tileZ = stream.readInt();
        this.direction = stream.readInt();
        this.title = readString(stream, 64);
        this.author = readString(stream, 64);
        this.locked = stream.readBoolean();
        // Uses a fresh array rather than filling the one already held, which may be shared with
        // the sender.
        this.pixels = new byte[64][64];
        for (int x = 0; x < 64; x++) {
            // readFully needs exactly 64 bytes per row and throws EOFException if the stream ends
            // first.
            stream.readFully(this.pixels[x]);
        }
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(this.tileX);
        stream.writeInt(this.tileY);
        stream.writeInt(this.tileZ);
        stream.writeInt(this.direction);
        writeString(this.title, stream);
        writeString(this.author, stream);
        stream.writeBoolean(this.locked);
        for (int x = 0; x < 64; x++) {
            // Each row must hold at least 64 bytes, or write throws IndexOutOfBoundsException.
            stream.write(this.pixels[x], 0, 64);
        }
    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public int getSize() {
        // Four ints and the boolean give 17, each char of title and author counts two bytes, 4
        // more is a constant, and the pixels add 4096; with both strings empty the size is 4117.
        return 17 + (this.title.length() + this.author.length()) * 2 + 4 + 64 * 64;
    }
}
