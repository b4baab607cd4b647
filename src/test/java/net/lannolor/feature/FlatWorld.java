package net.lannolor.feature;

import net.A.nullcache.Chunk;
import net.A.nullcache.ChunkCache;
import net.A.nullcache.ChunkHolder;
import net.A.nullcache.ChunkProvider;
import net.lannonia.for_.Modifier;
import net.zaldetec.Tile;

/**
 * Test world whose chunks start empty and keep what is written to them (a plain client world
 * only serves the shared empty chunk until the server fills it).
 */
public final class FlatWorld {
    private FlatWorld() {
    }

    /** The tile under id, registering a plain one of the material when the slot is free. */
    public static Tile tile(int id, Modifier material) {
        return Tile.tileTable[id] != null ? Tile.tileTable[id] : new Tile(id, material) { };
    }

    public static World create(long seed) {
        final World world = new World(new SkyDimension(), seed);
        ChunkProvider generator = new ChunkProvider() {
            public boolean chunkExists(int x, int z) { return true; }
            public Chunk provideChunk(int x, int z) { return new Chunk(world, new byte[32768], x, z); }
            public Chunk getChunk(int x, int z) { return provideChunk(x, z); }
            public void populate(ChunkProvider provider, int x, int z) { }
            public boolean tick() { return false; }
            public boolean canSave() { return false; }
        };
        ChunkHolder noStore = new ChunkHolder() {
            public Chunk load(World w, int x, int z) { return null; }
            public void save(World w, Chunk chunk) { }
            public void writeChunk(World w, Chunk chunk) { }
            public void flush() { }
            public void tick() { }
        };
        world.chunkProvider = new ChunkCache(world, noStore, generator);
        return world;
    }
}
