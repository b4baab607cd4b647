/*
 * Reads and writes named binary tags over DataInput and DataOutput, and holds the value tags for
 * bytes, shorts, ints, floats, doubles, byte arrays and strings. readNamedTag reads the type byte,
 * asks createTag for an empty tag of that type and lets it read its own payload; writeNamedTag
 * writes the same header and lets the tag write its payload. Subclasses only move payloads, so a
 * tag's name is written by whoever writes the header. copy reuses the same payload code through an
 * in-memory stream.
 */
package net.lannonia.for_;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A named binary tag. On the stream a named tag is its type id byte, then (unless it is the end
 * marker) its name as modified UTF-8, then its payload.
 */
public abstract class Tag {
    /**
     * May be null; getName reports null as an empty string, as for list elements, which are
     * created without a name.
     */
    private String name;

    protected Tag(String name) {
        this.name = name;
    }

    abstract void writeTo(DataOutput output) throws IOException;

    abstract void readFrom(DataInput input) throws IOException;

    public abstract byte getType();

    public String getName() {
        return this.name == null ? "" : this.name;
    }

    /**
     * Returns this so a caller can rename and store in one expression, as NBTTagCompound.setTag
     * does.
     */
    public Tag setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * A copy with the same name; nested tags are copied too.
     */
    public Tag copy() {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            // The payload is written to memory and read back into a fresh empty tag of the same
            // type and name, so nested lists and compounds are rebuilt from the bytes rather than
            // shared with the original.
            this.writeTo(new java.io.DataOutputStream(bytes));
            Tag tag = createTag(this.getType(), this.name);
            tag.readFrom(new java.io.DataInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())));
            return tag;
        } catch (IOException ex) {
            // Rethrown unchecked so copy declares no throws.
            throw new RuntimeException(ex);
        }
    }

    public static Tag readNamedTag(DataInput input) throws IOException {
        byte type = input.readByte();
        // Type 0 is the end marker that closes a compound; it has no name or payload, so nothing
        // more is read.
        if (type == 0) {
            return new EndMarker();
        }
        // readUTF reads a two-byte length, then that many bytes of modified UTF-8.
        String name = input.readUTF();
        Tag tag = createTag(type, name);
        tag.readFrom(input);
        return tag;
    }

    public static void writeNamedTag(Tag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getType());
        // Mirrors readNamedTag: an end marker is the single byte 0.
        if (tag.getType() != 0) {
            output.writeUTF(tag.getName());
            tag.writeTo(output);
        }
    }

    /**
     * Type ids: 0 end, 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte array, 8 string,
     * 9 list, 10 compound; each tag comes back empty and is filled by readFrom.
     */
    public static Tag createTag(byte type, String name) {
        switch (type) {
            case 0:
                return new EndMarker();
            case 1:
                return new ByteTag(name, (byte)0);
            case 2:
                return new ShortTag(name, (short)0);
            case 3:
                return new IntTag(name, 0);
            case 4:
                return new LongTag(name);
            case 5:
                return new FloatTag(name, 0.0F);
            case 6:
                return new DoubleTag(name, 0.0D);
            case 7:
                return new ByteArrayTag(name, new byte[0]);
            case 8:
                return new StringTag(name, "");
            case 9:
                return new ListTag(name);
            case 10:
                return new NBTTagCompound(name);
            default:
                // Any other byte, negative ones included since the type is signed, ends the read
                // with this exception, e.g. type 11.
                throw new IllegalArgumentException("Unknown tag type " + type);
        }
    }

    /**
     * A tag that holds one value; it prints as that value.
     */
    abstract static class ValueTag<T> extends Tag {
        /**
         * Package-private so NBTTagCompound.valueOf can read it directly after a class check.
         */
        T value;

        ValueTag(String name, T value) {
            super(name);
            this.value = value;
        }

        public String toString() {
            // A null value prints as "null".
            return "" + this.value;
        }
    }

    static class ByteTag extends ValueTag<Byte> {
        ByteTag(String name, byte value) {
            super(name, value);
        }

        void writeTo(DataOutput output) throws IOException {
            output.writeByte(this.value);
        }

        void readFrom(DataInput input) throws IOException {
            this.value = input.readByte();
        }

        public byte getType() {
            return 1;
        }
    }

    static class ShortTag extends ValueTag<Short> {
        ShortTag(String name, short value) {
            super(name, value);
        }

        void writeTo(DataOutput output) throws IOException {
            output.writeShort(this.value);
        }

        void readFrom(DataInput input) throws IOException {
            this.value = input.readShort();
        }

        public byte getType() {
            return 2;
        }
    }

    static class IntTag extends ValueTag<Integer> {
        IntTag(String name, int value) {
            super(name, value);
        }

        void writeTo(DataOutput output) throws IOException {
            output.writeInt(this.value);
        }

        void readFrom(DataInput input) throws IOException {
            this.value = input.readInt();
        }

        public byte getType() {
            return 3;
        }
    }

    static class FloatTag extends ValueTag<Float> {
        FloatTag(String name, float value) {
            super(name, value);
        }

        void writeTo(DataOutput output) throws IOException {
            output.writeFloat(this.value);
        }

        void readFrom(DataInput input) throws IOException {
            this.value = input.readFloat();
        }

        public byte getType() {
            return 5;
        }
    }

    static class DoubleTag extends ValueTag<Double> {
        DoubleTag(String name, double value) {
            super(name, value);
        }

        void writeTo(DataOutput output) throws IOException {
            output.writeDouble(this.value);
        }

        void readFrom(DataInput input) throws IOException {
            this.value = input.readDouble();
        }

        public byte getType() {
            return 6;
        }
    }

    /**
     * Payload: an int length, then that many bytes.
     */
    static class ByteArrayTag extends ValueTag<byte[]> {
        ByteArrayTag(String name, byte[] value) {
            super(name, value);
        }

        void writeTo(DataOutput output) throws IOException {
            // The length prefix lets readFrom size the array before reading; a negative length
            // read back makes the allocation throw NegativeArraySizeException.
            output.writeInt(this.value.length);
            output.write(this.value);
        }

        void readFrom(DataInput input) throws IOException {
            this.value = new byte[input.readInt()];
            // readFully blocks until the whole array is filled, or throws EOFException if the
            // stream ends first.
            input.readFully(this.value);
        }

        public byte getType() {
            return 7;
        }

        public String toString() {
            return "[" + this.value.length + " bytes]";
        }
    }

    static class StringTag extends ValueTag<String> {
        StringTag(String name, String value) {
            super(name, value);
        }

        void writeTo(DataOutput output) throws IOException {
            // writeUTF throws UTFDataFormatException when the encoded string exceeds 65535 bytes.
            output.writeUTF(this.value);
        }

        void readFrom(DataInput input) throws IOException {
            this.value = input.readUTF();
        }

        public byte getType() {
            return 8;
        }

        public String toString() {
            return this.value;
        }
    }
}
