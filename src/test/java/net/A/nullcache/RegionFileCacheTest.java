/*
 * Writes random payloads through RegionFileCache at chunk coordinates that fall in two region
 * files, then rewrites two of them with new sizes. After that it clears the cache and reads every
 * chunk back for comparison. Each payload is framed as an int length followed by the bytes, so
 * write and read must agree on that layout. The cache is cleared again before the temporary files
 * are deleted.
 */
package net.A.nullcache;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;

/** Saved chunks go into region files of 32x32 chunks and read back after the files are reopened. */
public class RegionFileCacheTest {
    /**
     * A Random with a fixed seed always yields the same bytes, so the assertions can rebuild the
     * expected payload from its seed and length instead of keeping a copy.
     */
    private static byte[] noise(long seed, int length) {
        byte[] bytes = new byte[length];
        new Random(seed).nextBytes(bytes);
        return bytes;
    }

    private static void write(File dir, int x, int z, byte[] bytes) throws IOException {
        DataOutputStream out = RegionFileCache.getOutputStream(dir, x, z);
        out.writeInt(bytes.length);
        out.write(bytes);
        out.close();
    }

    private static byte[] read(File dir, int x, int z) throws IOException {
        DataInputStream in = RegionFileCache.getInputStream(dir, x, z);
        // A null stream means the slot holds no chunk, which the last two assertions expect for
        // coordinates that were never written.
        if (in == null) {
            return null;
        }
        // The length prefix sizes the array, and readFully then throws EOFException if fewer bytes
        // follow.
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        in.close();
        return bytes;
    }

    @Test
    public void chunksSurviveRewriteAndReopen() throws IOException {
        File dir = Files.createTempDirectory("region").toFile();
        try {
            // (-1, 40) and (31, 8) share the local slot (31, 8) in different region files
            write(dir, -1, 40, noise(1, 100));
            write(dir, 31, 8, noise(2, 10000));
            write(dir, 30, 8, noise(3, 5000));
            // Region indices are the chunk coordinates divided by 32 and rounded down: -1 and 40
            // give -1 and 1, while 31 and 8 give 0 and 0.
            assertTrue(new File(dir, "region/r.-1.1.mcr").isFile());
            assertTrue(new File(dir, "region/r.0.0.mcr").isFile());
            // the neighbour grows past its sectors and must move without overwriting the others
            write(dir, 31, 8, noise(4, 20000));
            write(dir, -1, 40, noise(5, 3));

            // Clearing the cache makes the reads below go through freshly reopened files.
            RegionFileCache.clearCache();
            assertArrayEquals(noise(5, 3), read(dir, -1, 40));
            assertArrayEquals(noise(4, 20000), read(dir, 31, 8));
            assertArrayEquals(noise(3, 5000), read(dir, 30, 8));
            assertNull(read(dir, 29, 8));
            // Chunk (31, -24) lies in region (0, -1), which was never created.
            assertNull(read(dir, 31, -24));
        } finally {
            RegionFileCache.clearCache();
            for (File f : new File(dir, "region").listFiles()) {
                f.delete();
            }
            new File(dir, "region").delete();
            dir.delete();
        }
    }
}
