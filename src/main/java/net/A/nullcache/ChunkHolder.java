package net.A.nullcache;

import java.io.IOException;

import net.lannolor.feature.World;

/**
 * Loads and stores the chunks of one world.
 */
public interface ChunkHolder {

    /** Reads the chunk at chunk coordinates x, z, or returns null when none is stored. */
    Chunk load(World world, int x, int z) throws IOException;

    /** Stores the chunk's blocks. */
    void save(World world, Chunk chunk) throws IOException;

    /** Stores what belongs to the chunk besides its blocks. */
    void writeChunk(World world, Chunk chunk);

    /** Writes out whatever is still buffered. */
    void flush();

    /** Called once a tick. */
    void tick();
}
