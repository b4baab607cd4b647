/*
 * Values are kept in a map by id; addObject and updateObject set the changed mark, and the typed
 * getters convert whatever is stored. writeList turns a list of entries into header and payload
 * bytes, readList turns them back into entries, and updateFromList applies a received list through
 * updateObject, so unchanged values stay unmarked.
 */
package net.lannonia.for_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values of an entity kept in step between server and client, by id 0..31. On the stream each
 * value is a header byte (type in the top three bits, id in the low five) and its payload; a
 * list ends with 127.
 */
public class DataManager {
    /**
     * A second addObject with the same id replaces the whole entry.
     */
    private final Map<Integer, Entry> entries = new HashMap<Integer, Entry>();

    public void addObject(int id, Object value) {
        Entry entry = new Entry(id, value);
        entry.changed = true;
        this.entries.put(id, entry);
    }

    /**
     * Replaces the value; a different value marks the entry changed.
     */
    public void updateObject(int id, Object value) {
        Entry entry = this.entries.get(id);
        if (entry == null) {
            this.addObject(id, value);
        } else if (!value.equals(entry.value)) {
            entry.value = value;
            entry.changed = true;
        }
    }

    public Object getObject(int id) {
        Entry entry = this.entries.get(id);
        return entry == null ? null : entry.value;
    }

    public byte getByte(int id) {
        Object value = this.getObject(id);
        // Numbers narrow the usual Java way: Integer 300 gives byte 44; a missing id or a String
        // gives 0.
        return value instanceof Number ? ((Number)value).byteValue() : 0;
    }

    public short getShort(int id) {
        Object value = this.getObject(id);
        return value instanceof Number ? ((Number)value).shortValue() : 0;
    }

    public int getInt(int id) {
        Object value = this.getObject(id);
        return value instanceof Number ? ((Number)value).intValue() : 0;
    }

    public float getFloat(int id) {
        Object value = this.getObject(id);
        return value instanceof Number ? ((Number)value).floatValue() : 0.0F;
    }

    public String getString(int id) {
        Object value = this.getObject(id);
        // Any stored value becomes text, so Integer 5 gives "5"; only a missing id gives null.
        return value == null ? null : value.toString();
    }

    /** Slot where a player's values keep the entity id of the creature the player has marked. */
    public static final int MARKED_TARGET = 31;

    /** True when these values, owned by owner, mark target: slot MARKED_TARGET holds its entity id. */
    public boolean getFlag(net.brironor.mob.Entity owner, net.brironor.mob.Entity target) {
        Object value = this.getObject(MARKED_TARGET);
        // An owner never marks itself; an empty slot or a value that is not a number gives false.
        return target != owner && value instanceof Number && ((Number) value).intValue() == target.entityId;
    }

    /**
     * Takes the values of a received list.
     */
    public void updateFromList(List list) {
        for (Object o : list) {
            // Each element must be an Entry, as readList makes; anything else throws
            // ClassCastException.
            Entry entry = (Entry)o;
            this.updateObject(entry.id, entry.value);
        }
    }

    public static void writeList(List list, DataOutputStream out) throws IOException {
        if (list != null) {
            for (Object o : list) {
                Entry entry = (Entry)o;
                Object value = entry.value;
                // Codes 0 to 3 are Byte, Short, Integer and Float; anything else is code 4 and
                // sent as text, so it comes back as a String.
                int type = value instanceof Byte ? 0 : value instanceof Short ? 1 : value instanceof Integer ? 2 : value instanceof Float ? 3 : 4;
                // Type 2 with id 5 gives 2 << 5 | 5 = 69; ids are cut to five bits, so id 33 is
                // sent as 1.
                out.writeByte((type << 5 | entry.id & 31) & 255);
                switch (type) {
                    case 0:
                        out.writeByte((Byte)value);
                        break;
                    case 1:
                        out.writeShort((Short)value);
                        break;
                    case 2:
                        out.writeInt((Integer)value);
                        break;
                    case 3:
                        out.writeFloat((Float)value);
                        break;
                    default:
                        out.writeUTF(String.valueOf(value));
                        break;
                }
            }
        }
        // The end mark is written even for a null list, which then reads back as an empty list.
        out.writeByte(127);
    }

    public static List readList(DataInputStream in) throws IOException {
        List<Entry> list = new ArrayList<Entry>();
        // readByte is signed, so a code 4 header such as 128 arrives as -128; masking with 224
        // still gives 128, and shifting gives 4. Codes 5 to 7 fall to the default case and are
        // read as text.
        for (int header = in.readByte(); header != 127; header = in.readByte()) {
            int type = (header & 224) >> 5;
            int id = header & 31;
            Object value;
            switch (type) {
                case 0:
                    value = in.readByte();
                    break;
                case 1:
                    value = in.readShort();
                    break;
                case 2:
                    value = in.readInt();
                    break;
                case 3:
                    value = in.readFloat();
                    break;
                default:
                    value = in.readUTF();
                    break;
            }
            // Entries read here carry no changed mark; updateFromList gives them one when it
            // applies them.
            list.add(new Entry(id, value));
        }
        return list;
    }

    public static class Entry {
        public final int id;
        public Object value;
        /**
         * Set when a value is added or changes; nothing here clears it.
         */
        boolean changed;

        public Entry(int id, Object value) {
            this.id = id;
            this.value = value;
        }
    }
}
