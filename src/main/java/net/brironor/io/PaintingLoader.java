package net.brironor.io;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the data of the paintings placed in the world, one entry per painting name, so every
 * painting of the same name shares it.
 */
public class PaintingLoader {

    private final Map<String, PaintingData> loaded = new HashMap<String, PaintingData>();

    /** Returns the data for the named painting, made on first use. */
    public synchronized PaintingData load(String name, int index, long key, byte flags) {
        PaintingData data = this.loaded.get(name);
        if (data == null) {
            data = new PaintingData(name, index, key, flags);
            this.loaded.put(name, data);
        }
        return data;
    }

    /** One painting: its name, its number (motiveId), its key and flags, and its size in pixels. */
    public static class PaintingData {
        public final String name;
        public final int motiveId;
        public final long key;
        public final byte flags;
        public int width = 16;
        public int height = 16;

        public PaintingData(String name, int motiveId, long key, byte flags) {
            this.name = name;
            this.motiveId = motiveId;
            this.key = key;
            this.flags = flags;
        }
    }
}
