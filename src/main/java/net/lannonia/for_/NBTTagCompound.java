/*
 * Keeps named tags in a HashMap keyed by name, and reads and writes them as the payload of a
 * compound tag. writeTo emits every entry through Tag.writeNamedTag and closes with a zero byte;
 * readFrom clears the map and reads named tags until that zero byte comes back. The typed setters
 * replace whatever was stored under the key. The typed getters fall back to a default when the key
 * is missing or holds another kind of tag.
 */
package net.lannonia.for_;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Named tags by name. Payload: each tag as a named tag, then the end marker. Getters return 0,
 * false, an empty string or an empty tag when the key is missing.
 */
public class NBTTagCompound extends Tag {
    private Map<String, Tag> tagMap = new HashMap<String, Tag>();

    public NBTTagCompound() {
        super("");
    }

    public NBTTagCompound(String name) {
        super(name);
    }

    void writeTo(DataOutput output) throws IOException {
        // HashMap iteration order is unspecified, so the order of entries on the stream need not
        // match the order they were set in.
        for (Tag tag : this.tagMap.values()) {
            Tag.writeNamedTag(tag, output);
        }
        output.writeByte(0);
    }

    void readFrom(DataInput input) throws IOException {
        // Cleared first so a compound read twice holds only the second read's entries; a name
        // repeated in the stream keeps its last tag.
        this.tagMap.clear();
        Tag tag;
        // Stops on the end marker, type 0; a stream that ends before it makes the read throw
        // EOFException.
        while ((tag = Tag.readNamedTag(input)).getType() != 0) {
            this.tagMap.put(tag.getName(), tag);
        }
    }

    public byte getType() {
        return 10;
    }

    public boolean hasKey(String key) {
        return this.tagMap.containsKey(key);
    }

    public void removeTag(String key) {
        this.tagMap.remove(key);
    }

    public Tag getTag(String key) {
        // Unlike the typed getters, a missing key gives null here.
        return this.tagMap.get(key);
    }

    public void setTag(String key, Tag tag) {
        // The tag is renamed to the key in place, so one tag stored under two keys ends up named
        // after the last one.
        this.tagMap.put(key, tag.setName(key));
    }

    public void setByte(String key, byte value) {
        // Any earlier tag under the key is replaced, whatever its type.
        this.tagMap.put(key, new ByteTag(key, value));
    }

    public void setShort(String key, short value) {
        this.tagMap.put(key, new ShortTag(key, value));
    }

    public void setInteger(String key, int value) {
        this.tagMap.put(key, new IntTag(key, value));
    }

    public void setLong(String key, long value) {
        this.tagMap.put(key, new LongTag(key, value));
    }

    public void setFloat(String key, float value) {
        this.tagMap.put(key, new FloatTag(key, value));
    }

    public void setDouble(String key, double value) {
        this.tagMap.put(key, new DoubleTag(key, value));
    }

    public void setString(String key, String value) {
        this.tagMap.put(key, new StringTag(key, value));
    }

    public void setByteArray(String key, byte[] value) {
        this.tagMap.put(key, new ByteArrayTag(key, value));
    }

    /**
     * Stored as a byte, 1 for true.
     */
    public void setBoolean(String key, boolean value) {
        this.setByte(key, (byte)(value ? 1 : 0));
    }

    public byte getByte(String key) {
        // The kind must match exactly: after setInteger("a", 5), getByte("a") gives 0.
        return this.valueOf(key, ByteTag.class, (byte)0);
    }

    public short getShort(String key) {
        return this.valueOf(key, ShortTag.class, (short)0);
    }

    public int getInteger(String key) {
        return this.valueOf(key, IntTag.class, 0);
    }

    public long getLong(String key) {
        Tag tag = this.tagMap.get(key);
        return tag instanceof LongTag ? ((LongTag)tag).value : 0L;
    }

    public float getFloat(String key) {
        return this.valueOf(key, FloatTag.class, 0.0F);
    }

    public double getDouble(String key) {
        return this.valueOf(key, DoubleTag.class, 0.0D);
    }

    public String getString(String key) {
        return this.valueOf(key, StringTag.class, "");
    }

    public byte[] getByteArray(String key) {
        // A new empty array on each miss, so writing into it changes nothing stored.
        return this.valueOf(key, ByteArrayTag.class, new byte[0]);
    }

    /**
     * The value of the tag under key when it is of the given kind, else missing.
     */
    private <T> T valueOf(String key, Class<? extends ValueTag<T>> kind, T missing) {
        Tag tag = this.tagMap.get(key);
        // isInstance is false for null, so a missing key also falls to the default.
        return kind.isInstance(tag) ? kind.cast(tag).value : missing;
    }

    public boolean getBoolean(String key) {
        // Any non-zero byte reads as true, e.g. 2; a key holding a non-byte tag reads as false.
        return this.getByte(key) != 0;
    }

    public NBTTagCompound getCompoundTag(String key) {
        Tag tag = this.tagMap.get(key);
        // A missing compound comes back as a new, unattached tag; changes to it are kept only if
        // it is stored with setTag.
        return tag instanceof NBTTagCompound ? (NBTTagCompound)tag : new NBTTagCompound(key);
    }

    public ListTag getTagList(String key) {
        Tag tag = this.tagMap.get(key);
        // The same holds for lists: the empty list returned on a miss is not added to this
        // compound.
        return tag instanceof ListTag ? (ListTag)tag : new ListTag(key);
    }

    public String toString() {
        return this.tagMap.size() + " entries";
    }
}
