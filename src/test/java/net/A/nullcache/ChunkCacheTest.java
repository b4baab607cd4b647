package net.A.nullcache;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import net.lannolor.feature.World;
import org.junit.Test;

/** The client keeps a 31-chunk window of loaded chunks around the player in a 32x32 slot grid. */
public class ChunkCacheTest {
    /** Keeps saved chunks in memory, as a disk store would. */
    static class MemoryStore implements ChunkHolder {
        final Map<String, Chunk> saved = new HashMap<String, Chunk>();
        public Chunk load(World w, int x, int z) { return saved.remove(x + "," + z); }
        public void save(World w, Chunk chunk) { saved.put(chunk.xPosition + "," + chunk.zPosition, chunk); }
        public void writeChunk(World w, Chunk chunk) { }
        public void flush() { }
        public void tick() { }
    }

    @Test
    public void servesOnlyTheWindowAroundTheCentre() {
        World world = ChunkTest.newWorld();
        ChunkCache cache = world.chunkProvider;
        cache.setCenter(2, -3);
        Chunk edge = cache.provideChunk(17, -18);
        assertFalse(edge instanceof EmptyChunk);
        assertTrue(cache.chunkExists(17, -18));
        assertSame(edge, cache.provideChunk(17, -18));
        assertTrue(cache.provideChunk(18, -3) instanceof EmptyChunk);
        assertTrue(cache.provideChunk(2, 13) instanceof EmptyChunk);
        assertFalse(cache.chunkExists(18, -3));
        // blocks outside the window read as air and cannot be set
        assertFalse(world.setBlock(18 * 16, 64, 0, ChunkTest.SOLID));
        assertEquals(0, world.getBlockId(18 * 16, 64, 0));
    }

    @Test
    public void cacheWithoutAGeneratorTicks() {
        ChunkCache cache = new ChunkCache(ChunkTest.newWorld(), new MemoryStore(), null);
        assertFalse(cache.tick());
    }

    @Test
    public void chunkSharingASlotIsSavedAndComesBack() {
        MemoryStore store = new MemoryStore();
        World world = ChunkTest.newWorld(store);
        ChunkCache cache = world.chunkProvider;
        assertTrue(world.setBlock(-16, 64, 5, ChunkTest.SOLID));
        Chunk west = cache.provideChunk(-1, 0);

        // chunk 31 maps to the same slot as chunk -1: the old one is saved, not mixed in
        cache.setCenter(16, 0);
        assertFalse(cache.chunkExists(31, 0));
        Chunk east = cache.provideChunk(31, 0);
        assertNotSame(west, east);
        assertEquals(31, east.xPosition);
        assertEquals(0, world.getBlockId(31 * 16, 64, 5));
        assertSame(west, store.saved.get("-1,0"));
        assertFalse(cache.chunkExists(-1, 0));

        cache.setCenter(0, 0);
        assertEquals(ChunkTest.SOLID, world.getBlockId(-16, 64, 5));
        assertSame(east, store.saved.get("31,0"));
    }
}
