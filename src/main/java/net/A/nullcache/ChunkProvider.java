package net.A.nullcache;

import java.io.File;
import java.util.List;

import net.obmetra.pos.ChunkCoords;
import net.lannolor.feature.WorldInfo;
import net.lannonia.for_.TextHandler;

/**
 * Persists chunks, entities and world info, and getDataFile resolves a named data file.
 */
public interface ChunkProvider {
    default WorldInfo getWorldInfo() { return null; }

    default void save() { }

    default ChunkHolder loadChunk(ChunkCoords coords) { return null; }

    default void saveEntities(WorldInfo worldInfo, List entities) { }

    default void saveWorldInfo(WorldInfo worldInfo) { }

    default File getDataFile(String name) { return null; }

    /** True when the chunk at chunk coordinates x, z is loaded or can be made at once. */
    boolean chunkExists(int x, int z);

    /** The chunk at x, z, loaded or generated as needed. */
    Chunk provideChunk(int x, int z);

    /** The chunk at x, z as provideChunk gives it. */
    Chunk getChunk(int x, int z);

    /** Decorates the chunk at x, z once its neighbours exist. */
    void populate(ChunkProvider provider, int x, int z);

    /** Unloads what is no longer needed; called once a tick. */
    boolean tick();

    /** Whether the chunks of this provider are saved. */
    boolean canSave();

    /** Saves the changed chunks; all saves every one and the provider's own data as well. */
    default boolean saveChunks(boolean all, TextHandler progress) { return true; }

    /** One line describing the provider, for the debug screen. */
    default String getDebugString() { return getClass().getSimpleName(); }
}
