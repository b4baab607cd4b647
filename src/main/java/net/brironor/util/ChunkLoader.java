package net.brironor.util;

import net.A.nullcache.Chunk;

/** Loads (or returns the already loaded) chunk at the given chunk coordinates. */
public interface ChunkLoader {

    Chunk loadChunk(int chunkX, int chunkZ);
}
