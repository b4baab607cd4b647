/*
 * A network packet carrying four integer fields, three armor item slots, three hand item slots and
 * an optional trailing short. read and write walk the same order: flags, id, count, damage, then
 * the armor slots, then the hand slots, then extra. The encoding of each slot and the presence of
 * extra depend on the inherited protocolVersion, which must be set before either call. accept
 * hands the packet to the visitor's equipment handler.
 */
package net.A.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.block.ItemStack;
import net.sytenia.network.PacketVisitor;
import net.ixtero.packet.Packet;

public class EquipmentData extends Packet {

    public int flags;
    public int id;
    public int count;
    public int damage;
    /**
     * Sent or read only when protocolVersion is 28 or more. The full constructor never sets it, so
     * it stays 0 unless assigned directly.
     */
    public int extra;
    public ItemStack[] armorItems;
    public ItemStack[] handItems;

    public EquipmentData() {
    }

    /**
     * Keeps both arrays as given. write indexes three slots of each, so both must hold at least
     * three entries.
     */
    public EquipmentData(int flags, int id, int count, ItemStack[] armorItems, ItemStack[] handItems, int damage) {
        this.flags = flags;
        this.id = id;
        this.count = count;
        this.damage = damage;
        this.armorItems = armorItems;
        this.handItems = handItems;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        this.flags = stream.readInt();
        this.id = stream.readInt();
        this.count = stream.readInt();
        this.damage = stream.readInt();
        // A fresh three-slot array on every read replaces whatever the field held before.
        this.armorItems = new ItemStack[3];

        // The item format depends on the protocol version
        int i;
        for (i = 0; i < 3; ++i) {
            // Version 14 and later send the id as a short, older versions as an int; an id of 0
            // marks an empty slot.
            int itemId = protocolVersion >= 14 ? stream.readShort() : stream.readInt();
            if (itemId == 0) {
                // For an empty slot one more short is read and discarded before the slot is set to
                // null.
                stream.readShort();
                this.armorItems[i] = null;
            } else if (protocolVersion >= 14) {
                // From version 14 the ItemStack constructor reads the rest of the stack from the
                // stream itself.
                this.armorItems[i] = new ItemStack(itemId, stream);
            } else {
                int stackSize = stream.readInt();
                int itemDamage = stream.readInt();
                this.armorItems[i] = new ItemStack(itemId, stackSize, itemDamage);
            }
        }

        // The hand slots use exactly the same per-slot encoding as the armor slots.
        this.handItems = new ItemStack[3];

        for (i = 0; i < 3; ++i) {
            int itemId = protocolVersion >= 14 ? stream.readShort() : stream.readInt();
            if (itemId == 0) {
                stream.readShort();
                this.handItems[i] = null;
            } else if (protocolVersion >= 14) {
                this.handItems[i] = new ItemStack(itemId, stream);
            } else {
                int stackSize = stream.readInt();
                int itemDamage = stream.readInt();
                this.handItems[i] = new ItemStack(itemId, stackSize, itemDamage);
            }
        }

        if (protocolVersion >= 28) {
            this.extra = stream.readShort();
        }

    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        stream.writeInt(this.flags);
        stream.writeInt(this.id);
        stream.writeInt(this.count);
        stream.writeInt(this.damage);

        int i;
        ItemStack stack;
        for (i = 0; i < 3; ++i) {
            stack = this.armorItems[i];
            // A null slot is written as int 0, followed by a short 0 only below version 14.
            if (stack == null) {
                stream.writeInt(0);
                if (protocolVersion < 14) {
                    stream.writeShort(0);
                }
            } else if (protocolVersion >= 14) {
                // From version 14 a short id, then the stack's own count byte and damage short.
                stream.writeShort(stack.itemId);
                stream.writeByte(stack.stackSize);
                // writeByte keeps only the low 8 bits, so a stack size of 300 is sent as 44.
                stream.writeShort(stack.getItemDamage());
            } else {
                // Before version 14 a stack costs 12 bytes as three ints; from 14 it costs 5 bytes
                // (short, byte, short).
                stream.writeInt(stack.itemId);
                stream.writeInt(stack.stackSize);
                stream.writeInt(stack.getItemDamage());
            }
        }

        for (i = 0; i < 3; ++i) {
            stack = this.handItems[i];
            if (stack == null) {
                stream.writeInt(0);
                if (protocolVersion < 14) {
                    stream.writeShort(0);
                }
            } else if (protocolVersion >= 14) {
                stream.writeShort(stack.itemId);
                stream.writeByte(stack.stackSize);
                stream.writeShort(stack.getItemDamage());
            } else {
                stream.writeInt(stack.itemId);
                stream.writeInt(stack.stackSize);
                stream.writeInt(stack.getItemDamage());
            }
        }

        if (protocolVersion >= 28) {
            stream.writeShort(this.extra);
        }

    }

    @Override
    public void accept(PacketVisitor visitor) {
        visitor.handleEquipmentData(this);
    }

    @Override
    public int getSize() {
        return 16;
    }
}
