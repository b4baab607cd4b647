/*
 * Reads and writes a compound tag as a gzip-compressed file, leaving the tag encoding itself to
 * NbtStreams. Each method builds a chain of file, gzip, buffer and data streams, and closes the
 * outermost stream so the whole chain closes even when encoding fails.
 */
package net.brironor.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.brironor.common.NbtStreams;
import net.lannonia.for_.NBTTagCompound;

/** Reads and writes a gzip-compressed tag file whose root is a compound tag. */
public final class NbtIO {

    private NbtIO() {
    }

    public static NBTTagCompound read(File file) throws IOException {
        FileInputStream raw = new FileInputStream(file);
        DataInputStream input;
        try {
            input = new DataInputStream(new BufferedInputStream(new GZIPInputStream(raw)));
        } catch (IOException e) {
            raw.close();
            throw e;
        }
        try {
            return NbtStreams.read(input);
        } finally {
            input.close();
        }
    }

    /** Writes the compound gzipped to the file, making its folder when there is none. */
    public static void write(NBTTagCompound compound, File file) throws IOException {
        // A bare file name has no parent, so there is no folder to make.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        DataOutputStream output = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))));
        try {
            NbtStreams.write(compound, output);
        } finally {
            output.close();
        }
    }
}
