/*
 * read and write handle the same four fields in the same order, one byte for the slot and then
 * three ints, 13 bytes in all, so any field added must go in at the same place in both.
 */
package net.brironor.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.CustomPacket;

/** Puts a stack (item id 0 for none) into a numbered slot of the open screen. */
public class ClickPacket extends CustomPacket {

    /**
     * A signed byte, so only slots -128 to 127 fit.
     */
    public byte slot;
    public int itemId;
    public int damage;
    public int stackSize;

    /**
     * Leaves every field at 0 for read to fill in.
     */
    public ClickPacket() {
    }

    public ClickPacket(byte slot, int itemId, int damage, int stackSize) {
        this.slot = slot;
        this.itemId = itemId;
        this.damage = damage;
        this.stackSize = stackSize;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.slot = stream.readByte();
        this.itemId = stream.readInt();
        this.damage = stream.readInt();
        this.stackSize = stream.readInt();
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeByte(this.slot);
        stream.writeInt(this.itemId);
        stream.writeInt(this.damage);
        stream.writeInt(this.stackSize);
    }
}
