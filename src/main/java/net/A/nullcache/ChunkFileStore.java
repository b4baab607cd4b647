/*
 * Provides static helpers that store and load one byte array per chunk position. Each array is
 * wrapped in a compound under a fixed key and streamed through RegionFileCache in a cache folder.
 * Loading returns null when no stream exists or reading fails. Saving prints any failure and
 * continues.
 */
package net.A.nullcache;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.lannonia.for_.NBTTagCompound;
import net.brironor.common.NbtStreams;
import net.minecraft.B.xab;

public class ChunkFileStore {

    private static File cacheDir;
    private static String[] lookupStrings;

    public static byte[] loadChunkBytes(int x, int z) {
        DataInputStream is = RegionFileCache.getInputStream(cacheDir(), x, z);
        if (is != null) {
            // try-with-resources on the existing variable closes the stream whether the read
            // succeeds or throws.
            try (is) {
                NBTTagCompound compound = NbtStreams.read((DataInput) is);
                // The key read here equals the key written by saveChunkBytes; table entries 0 and
                // 1 hold the same name.
                return compound.getByteArray(lookupStrings[0]);
            } catch (IOException ex) {
                Logger.getLogger(ChunkFileStore.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            }
        }
        return null;
    }

    public static void saveChunkBytes(byte[] data, int x, int z) {
        try {
            DataOutputStream os = RegionFileCache.getOutputStream(cacheDir(), x, z);
            NBTTagCompound compound = new NBTTagCompound();
            // The written compound holds only this array under the key.
            compound.setByteArray(lookupStrings[1], data);
            NbtStreams.write(compound, (DataOutput) os);
            os.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** The cache folder under the running game's directory; the working directory while no game runs. */
    private static File cacheDir() {
        // Resolved on every call, so a change to the game directory applies to the next load or
        // save.
        return xab.StringObject == null || xab.StringObject.ÓO0000 == null ? cacheDir : new File(xab.StringObject.ÓO0000, cacheDir.getPath());
    }

    static {
        // The strings must be filled first, because cacheDir is built from their third entry.
        initStrings();
        // A relative path, taken under the game directory by cacheDir().
        cacheDir = new File(lookupStrings[2]);
    }

    private static void initStrings() {
        lookupStrings = new String[]{"Blocks", "Blocks", "cache/ch/"};
    }
}
