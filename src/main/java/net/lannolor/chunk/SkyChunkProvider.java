package net.lannolor.chunk;

import java.util.Random;

import net.A.nullcache.Chunk;
import net.A.nullcache.ChunkProvider;
import net.lannolor.feature.World;
import net.lannonia.for_.OctaveNoise2;
import net.zaldetec.Tile;

/**
 * Generates the sky dimension: islands of stone floating over empty air, with dirt under a
 * grass top. Where 3D noise is above zero there is ground; nothing is placed below y 8 or above
 * y 120, so the islands never touch the bottom or top of the world. The coarsest octave spans
 * about a hundred blocks, so no seed is all air or all ground, and the islands thin out away
 * from y 64.
 */
public class SkyChunkProvider implements ChunkProvider {
    private final World world;
    private final Random random;
    private final OctaveNoise2 densityNoise;
    private double[] density;

    public SkyChunkProvider(World world, long seed) {
        this.world = world;
        this.random = new Random(seed);
        this.densityNoise = new OctaveNoise2(this.random, 8);
    }

    public Chunk provideChunk(int chunkX, int chunkZ) {
        this.random.setSeed((long)chunkX * 341873128712L + (long)chunkZ * 132897987541L);
        byte[] blocks = new byte[16 * 16 * 128];
        this.density = this.densityNoise.fillNoise3D(this.density, chunkX * 16, 0.0D, chunkZ * 16, 16, 128, 16, 1.0D, 2.0D, 1.0D);
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                int depth = -1;
                for (int y = 127; y >= 0; --y) {
                    int index = x << 11 | z << 7 | y;
                    // The noise is pushed down near the top and bottom of the world.
                    double edge = Math.min(y - 8, 120 - y) / 16.0D;
                    double value = this.density[(x * 16 + z) * 128 + y] / 32.0D - 0.3D + Math.min(edge, 0.0D) * 4.0D - Math.abs(y - 64) / 50.0D;
                    if (value > 0.0D && y > 8 && y < 120) {
                        ++depth;
                        int id = depth == 0 ? Tile.grass.blockId : depth < 4 ? Tile.dirt.blockId : Tile.stone.blockId;
                        blocks[index] = (byte)id;
                    } else {
                        depth = -1;
                    }
                }
            }
        }
        Chunk chunk = new Chunk(this.world, blocks, chunkX, chunkZ);
        chunk.generateSkylightMap();
        return chunk;
    }

    public Chunk getChunk(int chunkX, int chunkZ) {
        return this.provideChunk(chunkX, chunkZ);
    }

    public boolean chunkExists(int chunkX, int chunkZ) {
        return true;
    }

    /**
     * Islands need no decoration after generation.
     */
    public void populate(ChunkProvider provider, int chunkX, int chunkZ) {
    }

    public boolean tick() {
        return false;
    }

    public boolean canSave() {
        return true;
    }
}
