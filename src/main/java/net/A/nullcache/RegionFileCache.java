/*
 * Maps a chunk position to the region file holding it, one file per 32 by 32 chunks, and keeps
 * opened files in a map of soft references so repeated lookups reuse them. The stream helpers pass
 * the chunk's slot inside its region, the low five bits of each coordinate. getRegionFile and
 * clearCache are synchronized on the class.
 */
package net.A.nullcache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RegionFileCache {
    private static final Map cache;
    private static String[] pathParts;

    static {
        initPathParts();
        cache = new HashMap();
    }

    /**
     * The file name uses the region coordinates, chunk >> 5, so chunk -1, 40 maps to
     * region/r.-1.1.mcr. A soft reference the collector has cleared counts as a miss and the file
     * is opened again.
     */
    public static synchronized RegionFile getRegionFile(File baseDir, int chunkX, int chunkZ) {
        File regionDir = new File(baseDir, pathParts[0]);
        File regionPath = new File(regionDir, pathParts[1] + (chunkX >> 5) + pathParts[2] + (chunkZ >> 5) + pathParts[3]);
        Reference reference = (Reference)cache.get(regionPath);
        if (reference != null) {
            RegionFile cached = (RegionFile)reference.get();
            if (cached != null) {
                return cached;
            }
        }

        if (!regionDir.exists()) {
            regionDir.mkdirs();
        }

        // Once 256 entries are held, every cached file is closed and dropped before the new one is
        // added.
        if (cache.size() >= 256) {
            clearCache();
        }

        RegionFile region = new RegionFile(regionPath);
        cache.put(regionPath, new SoftReference(region));
        return region;
    }

    /**
     * A failure to close one file is printed and the rest are still closed; entries whose file was
     * already collected are skipped.
     */
    public static synchronized void clearCache() {
        Iterator iterator = cache.values().iterator();

        while(iterator.hasNext()) {
            Reference reference = (Reference)iterator.next();

            try {
                RegionFile region = (RegionFile)reference.get();
                if (region != null) {
                    region.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        cache.clear();
    }

    public static int getDataLength(File baseDir, int chunkX, int chunkZ) {
        return getRegionFile(baseDir, chunkX, chunkZ).getLength();
    }

    public static DataInputStream getInputStream(File baseDir, int chunkX, int chunkZ) {
        // chunkX & 31 gives the slot inside the region, so chunk -1 is slot 31 of region -1.
        return getRegionFile(baseDir, chunkX, chunkZ).getInputStream(chunkX & 31, chunkZ & 31);
    }

    public static DataOutputStream getOutputStream(File baseDir, int chunkX, int chunkZ) {
        return getRegionFile(baseDir, chunkX, chunkZ).getOutputStream(chunkX & 31, chunkZ & 31);
    }

    private static void initPathParts() {
        pathParts = new String[]{"region", "r.", ".", ".mcr"};
    }
}
