/*
 * Caches chunks by packed column key and decides when to load, generate, save and drop them.
 * provideChunk fills the cache from chunkLoader first and falls back to chunkProvider or the
 * shared blank chunk, and getChunk and populate reach chunks through it. queueDrop marks chunks
 * far from spawn, and tick drains that queue, saving and evicting, while scanning chunkList
 * round-robin for chunks with no nearby player. tick looks up each queued key in cachedChunks and
 * removes the chunk from the queue, the map and the list together.
 */
package net.A.nullcache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lannolor.feature.World;
import net.A.nullcache.ChunkProvider;
import net.lannonia.for_.TextHandler;
import net.lannonia.for_.LongHashMap;

public class ServerChunkCache implements ChunkProvider
{
    /**
     * Packed keys of chunks waiting to be unloaded; being a set, repeated queueDrop calls for one
     * chunk add it once.
     */
    private Set dropQueue = new HashSet();
    private Chunk blankChunk;
    private ChunkProvider chunkProvider;
    private ChunkHolder chunkLoader;
    /**
     * Packed-key lookup for loaded chunks, while chunkList holds the same chunks in load order for
     * the ordered walks in saveChunks and tick.
     */
    private LongHashMap cachedChunks = new LongHashMap();
    private List chunkList = new ArrayList();
    private World world;
    /**
     * Position in chunkList where tick's scan for unwatched chunks resumes; reset to 0 when it
     * runs past the end.
     */
    private int tickIndex;
    public ServerChunkCache(World world, ChunkHolder chunkLoader, ChunkProvider chunkProvider)
    {
        // One blank chunk at 0, 0 answers every out-of-range request and every request that
        // neither loader nor generator can fill.
        blankChunk = new EmptyChunk(world, 0, 0);
        this.world = world;
        this.chunkLoader = chunkLoader;
        this.chunkProvider = chunkProvider;
    }

    @Override
    public boolean chunkExists(int i, int j)
    {
        return cachedChunks.containsKey(ChunkKey.pack(i, j));
    }

    /**
     * Measures from the chunk's centre block (chunk * 16 + 8) to the spawn point on x and z; for
     * chunk 10 with spawn x 0, k is 168, past 128, so it is queued.
     */
    public void queueDrop(int i, int j)
    {
        BlockPos pos = world.getSpawnPoint();
        int k = ((i * 16) + 8) - pos.x;
        int l = ((j * 16) + 8) - pos.z;
        // Chunks within this many blocks of the spawn point are never dropped.
        int range = 128;

        if (k < -range || k > range || l < -range || l > range)
        {
            dropQueue.add(ChunkKey.pack(i, j));
        }
    }

    @Override
    public Chunk provideChunk(int i, int j)
    {
        // Requesting a chunk cancels any pending drop for it, so a chunk asked for again before
        // tick runs stays loaded.
        long k = ChunkKey.pack(i, j);
        dropQueue.remove(k);
        Chunk chunk = (Chunk)cachedChunks.get(k);

        if (chunk == null)
        {
            // Coordinates past this limit get the blank chunk.
            int i1 = 1875004;

            if (i < -i1 || j < -i1 || i >= i1 || j >= i1)
            {
                return blankChunk;
            }

            // Disk comes first; the generator only runs when the loader is absent, returns null or
            // throws.
            chunk = loadChunkFromDisk(i, j);

            if (chunk == null)
            {
                if (chunkProvider == null)
                {
                    chunk = blankChunk;
                }
                else
                {
                    chunk = chunkProvider.getChunk(i, j);
                }
            }

            // Cached before populateChunk runs, so any lookup of this position made from there
            // finds the entry instead of loading again.
            cachedChunks.put(k, chunk);
            chunkList.add(chunk);

            if (chunk != null)
            {
                chunk.finishLoading();
                chunk.onChunkLoad();
            }

            chunk.populateChunk(this, this, i, j);
        }

        return chunk;
    }

    @Override
    public Chunk getChunk(int i, int j)
    {
        Chunk chunk = (Chunk)cachedChunks.get(ChunkKey.pack(i, j));
        // Only a miss falls through to provideChunk, so a hit leaves a pending drop in dropQueue
        // in place.
        return chunk == null ? provideChunk(i, j) : chunk;
    }

    /**
     * Returns null when no loader is set or loading fails, which provideChunk treats as a cue to
     * generate; a loaded chunk gets the current world time as lastUpdateTime.
     */
    private Chunk loadChunkFromDisk(int i, int j)
    {
        if (chunkLoader == null)
        {
            return null;
        }
        else
        {
            try
            {
                Chunk chunk = chunkLoader.load(world, i, j);

                if (chunk != null)
                {
                    chunk.lastUpdateTime = world.getWorldTime();
                }

                return chunk;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }
    }

    private void saveChunk(Chunk chunk)
    {
        if (chunkLoader != null)
        {
            try
            {
                chunkLoader.writeChunk(world, chunk);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stamps lastUpdateTime before save and catches only IOException, so other exceptions from
     * save reach the caller, unlike saveChunk.
     */
    private void saveChunkTimed(Chunk chunk)
    {
        if (chunkLoader != null)
        {
            try
            {
                chunk.lastUpdateTime = world.getWorldTime();
                chunkLoader.save(world, chunk);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void populate(ChunkProvider provider, int i, int j)
    {
        Chunk chunk = getChunk(i, j);

        // The flag is set before the generator runs, so a nested populate of the same chunk
        // returns at once; without chunkProvider the flag is still set and nothing is marked
        // dirty.
        if (!chunk.terrainPopulated)
        {
            chunk.terrainPopulated = true;

            if (chunkProvider != null)
            {
                chunkProvider.populate(provider, i, j);
                chunk.markDirty();
            }
        }
    }

    @Override
    public boolean saveChunks(boolean flag, TextHandler progressUpdate)
    {
        int i = 0;

        for (int j = 0; j < chunkList.size(); ++j)
        {
            Chunk chunk = (Chunk)chunkList.get(j);

            // With flag set, every non-empty chunk goes to writeChunk whatever needsSaveCheck
            // says.
            if (flag && !chunk.isEmpty())
            {
                saveChunk(chunk);
            }

            if (chunk.needsSaveCheck(flag))
            {
                saveChunkTimed(chunk);
                chunk.isModified = false;
                ++i;

                // Unless saving everything, stop after 24 chunks in one pass.
                if (i == 24 && !flag)
                {
                    // False tells the caller the pass stopped early; the next call walks chunkList
                    // again from the start.
                    return false;
                }
            }
        }

        if (flag)
        {
            if (chunkLoader == null)
            {
                return true;
            }

            // flush only runs on a full save, after every chunk has been written.
            chunkLoader.flush();
        }

        return true;
    }

    @Override
    public boolean tick()
    {
        int i;

        // Up to 100 queued chunks are unloaded per tick, each saved through both saveChunkTimed
        // and saveChunk before leaving the queue, map and list.
        for (i = 0; i < 100; ++i)
        {
            if (!dropQueue.isEmpty())
            {
                Long chunk = (Long)dropQueue.iterator().next();
                Chunk chunk1 = (Chunk)cachedChunks.get(chunk);
                chunk1.onChunkUnload();
                saveChunkTimed(chunk1);
                saveChunk(chunk1);
                dropQueue.remove(chunk);
                cachedChunks.remove(chunk);
                chunkList.remove(chunk1);
            }
        }

        // At most 10 chunks are checked per tick; one with no player within 288 blocks of its
        // centre at height 64 goes to queueDrop, which still spares chunks near spawn.
        for (i = 0; i < 10; ++i)
        {
            // Wrapping ends this tick's scan, so a full pass over 25 chunks takes three ticks: 0
            // to 9, 10 to 19, then 20 to 24.
            if (tickIndex >= chunkList.size())
            {
                tickIndex = 0;
                break;
            }

            Chunk chunk = (Chunk)chunkList.get(tickIndex++);

            // Shifting by 4 turns a chunk coordinate into a block coordinate, so chunk 3 gives 48,
            // plus 8 for the centre, 56.
            if (world.getClosestPlayer((chunk.xPosition << 4) + 8.0D, 64.0D, (chunk.zPosition << 4) + 8.0D, 288.0D) == null)
            {
                queueDrop(chunk.xPosition, chunk.zPosition);
            }
        }

        if (chunkLoader != null)
        {
            chunkLoader.tick();
        }

        // The loader's tick result is ignored; this reports the generator's, or false when there
        // is none.
        return chunkProvider != null && chunkProvider.tick();
    }

    @Override
    public boolean canSave()
    {
        return true;
    }

    /**
     * Filled by the static initializer before any getDebugString call.
     */
    private static String[] debugStrings;

    static {initStrings();}

    @Override
    public String getDebugString()
    {
        // Produces text such as "ServerChunkCache: 120 Drop: 4" from the cached count and queue
        // size.
        return debugStrings[0] + cachedChunks.getCount() + debugStrings[1] + dropQueue.size();
    }

    private static void initStrings()
    {
        debugStrings = new String[]{"ServerChunkCache: ", " Drop: "};
    }
}
