/*
 * Provides chunks from a fixed 32-by-32 slot array indexed by chunk coordinates modulo 32, serving
 * only chunks within 15 of a movable center unless the world loads every chunk. All loading goes
 * through provideChunk. It reuses the last chunk served, or else evicts and saves the slot's
 * occupant, loads from the store, falls back to the generator or a shared empty chunk, and runs
 * the load hooks and population. saveChunks walks every slot through two store calls. The center
 * starts at 0,0 until setCenter moves it.
 */
package net.A.nullcache;

import java.io.IOException;

import net.A.nullcache.ChunkProvider;
import net.lannonia.for_.TextHandler;
import net.lannolor.feature.World;
import net.obmetra.tile.TileEntity;

public class ChunkCache implements ChunkProvider {

    /**
     * Shared placeholder used out of range, without a store, after a failed load, or when no
     * generator exists. chunkExists treats it as present in whatever slot holds it.
     */
    private Chunk emptyChunk;
    private ChunkProvider generator;
    private ChunkHolder chunkStore;
    private Chunk[] chunks;
    private World world;
    /**
     * lastX and lastZ start at 0 with lastChunk null, so the cache-hit test matches only after a
     * chunk has been served.
     */
    int lastX;
    int lastZ;
    private Chunk lastChunk;
    private int centerX;
    private int centerZ;
    private static String[] strings;

    public ChunkCache(World world, ChunkHolder chunkStore, ChunkProvider generator) {
        this.world = world;
        this.chunkStore = chunkStore;
        this.generator = generator;
        // 1024 is 32 times 32. The range window is 31 chunks wide, so no two in-range coordinates
        // share a slot.
        this.chunks = new Chunk[1024];
        this.emptyChunk = new EmptyChunk(world, 0, 0);
    }

    public void setCenter(int x, int z) {
        this.centerX = x;
        this.centerZ = z;
    }

    public boolean isInRange(int x, int z) {
        // The square includes its edges; with the center at 0,0, both axes accept -15 through 15.
        int range = 15;
        return x >= this.centerX - range && z >= this.centerZ - range && x <= this.centerX + range && z <= this.centerZ + range;
    }

    @Override
    public boolean chunkExists(int x, int z) {
        if (!this.isInRange(x, z)) {
            return false;
        } else if (x == this.lastX && z == this.lastZ && this.lastChunk != null) {
            return true;
        } else {
            // Slot in the 32x32 wrap-around grid
            int index = (x & 31) + (z & 31) * 32;
            // x = 33, z = -1 maps to slot 1 + 31 * 32 = 993. That slot may hold a chunk from
            // another 32-wide tile, so isAt must confirm the match.
            return this.chunks[index] != null && (this.chunks[index] == this.emptyChunk || this.chunks[index].isAt(x, z));
        }
    }

    @Override
    public Chunk getChunk(int x, int z) {
        return this.provideChunk(x, z);
    }

    /** The tile entity at the block position, loading its chunk if needed; null outside the height range. */
    public TileEntity getTileEntityAt(int x, int y, int z) {
        if (y < 0 || y >= this.world.height) {
            return null;
        }
        // Shifting by 4 picks the chunk and masking with 15 picks the column inside it; x = -1
        // gives chunk -1, local 15.
        return this.provideChunk(x >> 4, z >> 4).getChunkTileEntity(x & 15, y, z & 15);
    }

    /** As getTileEntityAt, with the height given as a coordinate (its block row is taken). */
    public TileEntity getTileEntityAtHeight(int x, double y, int z) {
        // floor rather than a cast: y = -0.5 becomes -1, which returns null, instead of 0.
        return this.getTileEntityAt(x, (int) Math.floor(y), z);
    }

    @Override
    public Chunk provideChunk(int x, int z) {
        if (x == this.lastX && z == this.lastZ && this.lastChunk != null) {
            return this.lastChunk;
        } else if (this.world.loadAllChunks || this.isInRange(x, z)) {
            int index = (x & 31) + (z & 31) * 32;
            if (!this.chunkExists(x, z)) {
                // The slot holds some other chunk or the shared empty one. It is unloaded and
                // passed to both store calls before being overwritten.
                if (this.chunks[index] != null) {
                    this.chunks[index].onChunkUnload();
                    this.writeChunk(this.chunks[index]);
                    this.saveToStore(this.chunks[index]);
                }

                // loadFromStore gives the empty chunk when there is no store or a load fails, and
                // null when the store has nothing. Only null leads on to the generator.
                Chunk chunk = this.loadFromStore(x, z);
                if (chunk == null) {
                    if (this.generator == null) {
                        chunk = this.emptyChunk;
                    } else {
                        chunk = this.generator.provideChunk(x, z);
                        chunk.compressBlockData();
                    }
                }

                // The slot is filled before finishLoading, onChunkLoad and population run.
                this.chunks[index] = chunk;
                chunk.finishLoading();
                if (this.chunks[index] != null) {
                    this.chunks[index].onChunkLoad();
                }

                // This cache is passed as both provider arguments.
                this.chunks[index].populateChunk(this, this, x, z);
            }

            // Recording the last chunk served lets the next request for the same coordinates
            // return at once.
            this.lastX = x;
            this.lastZ = z;
            this.lastChunk = this.chunks[index];
            return this.chunks[index];
        } else {
            // Out-of-range requests leave every slot and the last-served fields untouched.
            return this.emptyChunk;
        }
    }

    private Chunk loadFromStore(int x, int z) {
        if (this.chunkStore == null) {
            return this.emptyChunk;
        } else {
            try {
                Chunk chunk = this.chunkStore.load(this.world, x, z);
                if (chunk != null) {
                    chunk.lastUpdateTime = this.world.getWorldTime();
                }

                return chunk;
            } catch (Exception ex) {
                ex.printStackTrace();
                return this.emptyChunk;
            }
        }
    }

    private void saveToStore(Chunk chunk) {
        if (this.chunkStore == null) {
            return;
        }
        try {
            this.chunkStore.writeChunk(this.world, chunk);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void writeChunk(Chunk chunk) {
        if (this.chunkStore == null) {
            return;
        }
        try {
            chunk.lastUpdateTime = this.world.getWorldTime();
            this.chunkStore.save(this.world, chunk);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void populate(ChunkProvider chunkProvider, int x, int z) {
        Chunk chunk = this.provideChunk(x, z);
        // The flag is set before generating, so a nested populate for the same chunk does nothing.
        // Without a generator the chunk is still marked populated, but not dirty.
        if (!chunk.terrainPopulated) {
            chunk.terrainPopulated = true;
            if (this.generator != null) {
                this.generator.populate(chunkProvider, x, z);
                chunk.markDirty();
            }
        }

    }

    @Override
    public boolean saveChunks(boolean all, TextHandler progress) {
        int saved = 0;
        int total = 0;
        int i;
        if (progress != null) {
            // total is counted only when a progress handler exists, since it serves only the
            // percentage.
            for (i = 0; i < this.chunks.length; ++i) {
                if (this.chunks[i] != null && this.chunks[i].needsSaveCheck(all)) {
                    ++total;
                }
            }
        }

        i = 0;

        for (int j = 0; j < this.chunks.length; ++j) {
            if (this.chunks[j] != null) {
                // With all set, every non-empty chunk also goes through saveToStore, whether or
                // not it passes the save check.
                if (all && !this.chunks[j].isEmpty()) {
                    this.saveToStore(this.chunks[j]);
                }

                if (this.chunks[j].needsSaveCheck(all)) {
                    this.writeChunk(this.chunks[j]);
                    this.chunks[j].isModified = false;
                    ++saved;
                    // A partial save stops after two chunks
                    if (saved == 2 && !all) {
                        // This early stop is the only path that returns false.
                        return false;
                    }

                    if (progress != null) {
                        ++i;
                        // Progress is reported every 10 saved chunks as a percentage of total; 20
                        // of 50 gives 40.
                        if (i % 10 == 0) {
                            progress.acceptCode(i * 100 / total);
                        }
                    }
                }
            }
        }

        if (all) {
            if (this.chunkStore == null) {
                return true;
            }

            this.chunkStore.flush();
        }

        return true;
    }

    @Override
    public boolean tick() {
        if (this.chunkStore != null) {
            this.chunkStore.tick();
        }

        // True only when a generator exists and its own tick returns true.
        return this.generator != null && this.generator.tick();
    }

    @Override
    public boolean canSave() {
        return true;
    }

    @Override
    public String getDebugString() {
        // Reports the slot array length, always 1024, not the number of loaded chunks.
        return strings[0] + this.chunks.length;
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        strings = new String[]{"ChunkCache: "};
    }
}
