package net.obmetra.structure;

import java.util.Random;

import net.lannolor.feature.World;

/**
 * Carves features (caves, tunnels) into a chunk's blocks. Every chunk within range of the chunk
 * being made may start one, so each of them is visited with a generator seeded from the world
 * seed and its own position; a feature is thus the same whichever chunk asks.
 */
public abstract class AbstractCaveCarver {
    /** How many chunks away a feature may start and still reach the chunk being made. */
    protected int range = 8;
    protected Random random = new Random();
    protected World world;

    /** Carves into blocks (the chunk at chunkX, chunkZ) everything that reaches it. */
    public void generate(World world, int chunkX, int chunkZ, byte[] blocks) {
        this.world = world;
        this.random.setSeed(world.getSeed());
        long xFactor = this.random.nextLong();
        long zFactor = this.random.nextLong();
        for (int x = chunkX - this.range; x <= chunkX + this.range; ++x) {
            for (int z = chunkZ - this.range; z <= chunkZ + this.range; ++z) {
                this.random.setSeed((long) x * xFactor ^ (long) z * zFactor ^ world.getSeed());
                this.carve(world, x, z, chunkX, chunkZ, blocks);
            }
        }
    }

    /** Carves the part of a feature starting at chunk originX, originZ that falls in chunkX, chunkZ. */
    protected void carve(World world, int originX, int originZ, int chunkX, int chunkZ, byte[] blocks) {
    }
}
