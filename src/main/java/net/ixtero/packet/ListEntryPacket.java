/*
 * Requests a listing by sending rows, columns, depth and ticks, and decodes the reply into
 * ListEntry objects. read replaces entries with count records. Each record is a name string, a
 * kind byte, six ints from slot to index, an enabled boolean and a color int, and the sender must
 * use exactly this order.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.ixtero.io.ListEntry;

public class ListEntryPacket extends CustomPacket {

    // *** Members
    public List<ListEntry> entries;
    public int rows;
    public int columns;
    public int depth;
    public int ticks;

    // *** Constructors
    public ListEntryPacket() {
        // Only this constructor allocates entries; the four-argument one leaves it null, so read
        // needs an instance made here.
        entries = new ArrayList<ListEntry>();
        rows = 0;
        columns = 0;
        depth = 0;
        ticks = 0;
    }

    public ListEntryPacket(int rows, int columns, int depth, int ticks) {
        this.rows = rows;
        this.columns = columns;
        this.depth = depth;
        this.ticks = ticks;
    }

    // *** Networking
    @Override
    public void read(DataInputStream stream) throws IOException {
        // Clearing makes a reused packet hold only the latest reply.
        entries.clear();
        int count = stream.readInt();

        for (int i = 0; i < count; i++) {
            ListEntry entry = new ListEntry();
            entry.name = readString(stream);
            entry.kind = stream.readByte();
            entry.slot = stream.readInt();
            entry.value = stream.readInt();
            entry.damage = stream.readInt();
            entry.durability = stream.readInt();
            entry.amount = stream.readInt();
            entry.index = stream.readInt();
            entry.enabled = stream.readBoolean();
            entry.color = stream.readInt();
            entries.add(entry);
        }
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        // Sent in constructor order; the entries that read fills are never written back.
        stream.writeInt(rows);
        stream.writeInt(columns);
        stream.writeInt(depth);
        stream.writeInt(ticks);
    }
}
