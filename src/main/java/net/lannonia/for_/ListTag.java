/*
 * Holds list elements in order and writes them as one type byte, an int count, then each element's
 * payload with no names; readFrom reverses this, building each element through Tag.createTag.
 */
package net.lannonia.for_;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of unnamed tags of one type. Payload: the element type byte, an int count, then
 * each element's payload.
 */
public class ListTag extends Tag {
    private List<Tag> tags = new ArrayList<Tag>();
    private byte elementType;

    public ListTag() {
        super("");
    }

    public ListTag(String name) {
        super(name);
    }

    void writeTo(DataOutput output) throws IOException {
        // The written type comes from the first element, with 1 for an empty list, so an empty
        // list is the bytes 1, 0, 0, 0, 0.
        this.elementType = this.tags.isEmpty() ? 1 : this.tags.get(0).getType();
        output.writeByte(this.elementType);
        output.writeInt(this.tags.size());
        for (Tag tag : this.tags) {
            tag.writeTo(output);
        }
    }

    void readFrom(DataInput input) throws IOException {
        this.elementType = input.readByte();
        int count = input.readInt();
        // A fresh list replaces any earlier elements.
        this.tags = new ArrayList<Tag>();
        for (int i = 0; i < count; ++i) {
            // Elements carry no name on the stream, so each gets a null name, which getName
            // reports as an empty string.
            Tag tag = Tag.createTag(this.elementType, null);
            tag.readFrom(input);
            this.tags.add(tag);
        }
    }

    public byte getType() {
        return 9;
    }

    public void add(Tag tag) {
        this.elementType = tag.getType();
        this.tags.add(tag);
    }

    public Tag get(int index) {
        return this.tags.get(index);
    }

    public int size() {
        return this.tags.size();
    }

    public String toString() {
        return this.tags.size() + " entries";
    }
}
