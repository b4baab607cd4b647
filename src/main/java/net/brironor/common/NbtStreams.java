package net.brironor.common;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import net.lannonia.for_.NBTTagCompound;
import net.lannonia.for_.Tag;

/** Reads and writes one named compound tag, the root of a saved tag tree, on a stream. */
public final class NbtStreams {

    private NbtStreams() {
    }

    public static NBTTagCompound read(DataInput input) throws IOException {
        Tag tag = Tag.readNamedTag(input);
        if (tag instanceof NBTTagCompound) {
            return (NBTTagCompound) tag;
        }
        throw new IOException("Root tag must be a compound tag");
    }

    public static void write(NBTTagCompound compound, DataOutput output) throws IOException {
        Tag.writeNamedTag(compound, output);
    }
}
