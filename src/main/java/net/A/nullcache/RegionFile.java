/*
 * Stores deflate-compressed chunk data for a 32 by 32 grid in one random-access file. It keeps the
 * header's offset and timestamp tables in memory, along with a map of which 4096-byte sectors are
 * free. The constructor builds that map from the header, and getInputStream reads a chunk back
 * through an inflater. getOutputStream hands out a stream that compresses into memory and calls
 * write when it is closed; write reuses the chunk's old sectors when the sector count is unchanged
 * and otherwise finds or appends a free run.
 */
package net.A.nullcache;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * One file holding up to 32 x 32 chunks. The file is cut into 4096-byte sectors. Sector 0 holds
 * one int per chunk: its first sector shifted left by 8 plus its sector count; sector 1 holds one
 * int per chunk: the time it was last written, in seconds. A stored chunk is an int length, one
 * format byte (2: deflate) and the compressed bytes.
 */
public class RegionFile {

    private static final int SECTOR_BYTES = 4096;
    private static final byte FORMAT_DEFLATE = 2;

    private final File file;
    private RandomAccessFile data;
    /**
     * Header sector 0 as read, per chunk index x + z * 32: first sector << 8 | sector count, where
     * 0 means the chunk is not stored.
     */
    private final int[] offsets = new int[1024];
    /**
     * Header sector 1, per chunk: seconds since the epoch of its last write.
     */
    private final int[] timestamps = new int[1024];
    /**
     * One entry per sector of the file, true when no chunk uses it. Sectors 0 and 1 hold the
     * header and start as used.
     */
    private final List<Boolean> freeSectors = new ArrayList<Boolean>();

    public RegionFile(File file) {
        this.file = file;
        try {
            this.data = new RandomAccessFile(file, "rw");
            // A new or short file gets zeroed header tables, and 2 * 1024 ints exactly fill the
            // two header sectors.
            if (this.data.length() < 2 * SECTOR_BYTES) {
                this.data.seek(0L);
                for (int i = 0; i < 2 * 1024; i++) {
                    this.data.writeInt(0);
                }
            }
            // pad the file to whole sectors
            while ((this.data.length() & (SECTOR_BYTES - 1)) != 0) {
                this.data.seek(this.data.length());
                this.data.write(0);
            }
            // After padding, the length divides evenly by the sector size; for example, 12288
            // bytes gives 3 sectors.
            int sectors = (int) (this.data.length() / SECTOR_BYTES);
            for (int i = 0; i < sectors; i++) {
                this.freeSectors.add(i >= 2);
            }
            this.data.seek(0L);
            for (int i = 0; i < 1024; i++) {
                int offset = this.data.readInt();
                this.offsets[i] = offset;
                int start = offset >> 8;
                int count = offset & 255;
                // Entries that point past the end of the file stay in offsets but mark no sectors
                // used, and getInputStream later refuses them.
                if (offset != 0 && start + count <= sectors) {
                    for (int s = 0; s < count; s++) {
                        this.freeSectors.set(start + s, false);
                    }
                }
            }
            // The stream now stands at byte 4096, the start of the timestamp table.
            for (int i = 0; i < 1024; i++) {
                this.timestamps[i] = this.data.readInt();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            // After a failed open the handle is dropped, so reads return null and writes throw.
            if (this.data != null) {
                try {
                    this.data.close();
                } catch (IOException ignored) {
                }
                this.data = null;
            }
        }
    }

    /** Size of the file in bytes. */
    public synchronized int getLength() {
        // Asks the file system for the size, not the open handle.
        return (int) this.file.length();
    }

    private static boolean outOfBounds(int x, int z) {
        return x < 0 || x >= 32 || z < 0 || z >= 32;
    }

    /** The stored chunk at local coordinates x, z (0 to 31), or null when there is none. */
    public synchronized DataInputStream getInputStream(int x, int z) {
        if (outOfBounds(x, z) || this.data == null) {
            return null;
        }
        int offset = this.offsets[x + z * 32];
        if (offset == 0) {
            return null;
        }
        int start = offset >> 8;
        int count = offset & 255;
        try {
            if (start + count > this.freeSectors.size()) {
                return null;
            }
            this.data.seek((long) start * SECTOR_BYTES);
            int length = this.data.readInt();
            // The stored length counts the format byte too, so it can be at most the chunk's
            // sectors times 4096, and the data read is length - 1 bytes.
            if (length <= 0 || length > count * SECTOR_BYTES) {
                return null;
            }
            byte format = this.data.readByte();
            if (format != FORMAT_DEFLATE) {
                return null;
            }
            byte[] bytes = new byte[length - 1];
            this.data.readFully(bytes);
            return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(bytes))));
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /** A stream whose bytes are stored as the chunk at x, z when it is closed. */
    public DataOutputStream getOutputStream(final int x, final int z) {
        if (outOfBounds(x, z)) {
            return null;
        }
        // Compressed bytes build up in memory. Closing the DataOutputStream finishes the deflate
        // data and then closes this buffer, which stores the chunk, so nothing reaches the file
        // until the caller closes the stream.
        return new DataOutputStream(new DeflaterOutputStream(new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                // buf and count are the buffer's own fields, so only the valid bytes are passed
                // on.
                RegionFile.this.write(x, z, this.buf, this.count);
            }
        }));
    }

    private synchronized void write(int x, int z, byte[] bytes, int length) throws IOException {
        if (this.data == null) {
            throw new IOException("region file not open: " + this.file);
        }
        int index = x + z * 32;
        int offset = this.offsets[index];
        int start = offset >> 8;
        int oldCount = offset & 255;
        // Five bytes go before the data: the int length and the format byte. For example, 5000
        // bytes gives 5005 / 4096 + 1 = 2 sectors.
        int needed = (length + 5) / SECTOR_BYTES + 1;
        // The count must fit in the low 8 bits of the offset, so data needing 256 or more sectors
        // is not stored; the old entry and its timestamp stay.
        if (needed >= 256) {
            return;
        }
        // With the same sector count the data is overwritten in place and the offset table does
        // not change.
        if (start != 0 && oldCount == needed) {
            writeSectors(start, bytes, length);
        } else {
            // The old sectors are released first so the new run may reuse them.
            for (int s = 0; s < oldCount && start != 0; s++) {
                this.freeSectors.set(start + s, true);
            }
            // find a run of free sectors; otherwise grow the file
            int run = 0;
            int found = -1;
            // First fit: with sectors 5 and 6 free and needed 2, the run reaches 2 at s = 6,
            // giving found = 5.
            for (int s = 0; s < this.freeSectors.size(); s++) {
                run = this.freeSectors.get(s) ? run + 1 : 0;
                if (run == needed) {
                    found = s - needed + 1;
                    break;
                }
            }
            // When no run is long enough, needed zeroed sectors are appended at the end of the
            // file.
            if (found == -1) {
                found = this.freeSectors.size();
                this.data.seek(this.data.length());
                for (int s = 0; s < needed; s++) {
                    this.data.write(new byte[SECTOR_BYTES]);
                    this.freeSectors.add(false);
                }
            }
            for (int s = 0; s < needed; s++) {
                this.freeSectors.set(found + s, false);
            }
            writeSectors(found, bytes, length);
            // For example, found 5 and needed 2 give 5 << 8 | 2 = 1282, which is written back into
            // the header.
            setOffset(index, found << 8 | needed);
        }
        // Both the in-place case and the moved case get a new timestamp.
        setTimestamp(index, (int) (System.currentTimeMillis() / 1000L));
    }

    private void writeSectors(int sector, byte[] bytes, int length) throws IOException {
        this.data.seek((long) sector * SECTOR_BYTES);
        this.data.writeInt(length + 1);
        this.data.writeByte(FORMAT_DEFLATE);
        this.data.write(bytes, 0, length);
    }

    private void setOffset(int index, int offset) throws IOException {
        this.offsets[index] = offset;
        // Offset table entry i lies at byte 4 * i of sector 0.
        this.data.seek(index * 4L);
        this.data.writeInt(offset);
    }

    private void setTimestamp(int index, int time) throws IOException {
        this.timestamps[index] = time;
        // Timestamp i lies at byte 4096 + 4 * i.
        this.data.seek(SECTOR_BYTES + index * 4L);
        this.data.writeInt(time);
    }

    public synchronized void close() throws IOException {
        // A file that failed to open has no handle, so there is nothing to close.
        if (this.data != null) {
            this.data.close();
        }
    }
}
