package net.lannolor.layer.base;

import net.zallenex.layer.BlendLayer;
import net.zallenex.layer.EdgeLayer;
import net.zallenex.layer.FuzzyZoomLayer;
import net.zallenex.layer.IndexMapLayer;
import net.zallenex.layer.IslandLayer;
import net.zallenex.layer.RandomFillLayer;
import net.zallenex.layer.TileMapLayer;
import net.zallenex.layer.VoronoiZoomLayer;
import net.zallenex.layer.WeightedBlendLayer;
import net.zallenex.layer.ZoomLayer;

/**
 * One stage of the biome map: generate fills a window of int values, usually from the parent
 * stage's window. Each stage draws its randomness from a seed mixed from the world seed, its
 * own base seed and the cell position, so a cell gets the same value in any window.
 */
public abstract class Layer {
    protected Layer parent;
    private long baseSeed;
    private long worldSeed;
    private long chunkSeed;

    public Layer(long baseSeed) {
        this.baseSeed = mix(baseSeed, baseSeed);
    }

    private static long mix(long seed, long salt) {
        seed *= seed * 6364136223846793005L + 1442695040888963407L;
        seed += salt;
        return seed;
    }

    /**
     * Seeds this stage and, before it, its parent chain from the world seed.
     */
    public void setSeed(long worldSeed) {
        this.worldSeed = worldSeed;
        if (this.parent != null) {
            this.parent.setSeed(worldSeed);
        }
        this.worldSeed = mix(this.worldSeed, this.baseSeed);
        this.worldSeed = mix(this.worldSeed, this.baseSeed);
        this.worldSeed = mix(this.worldSeed, this.baseSeed);
    }

    /**
     * Starts the random sequence of the cell at x, z.
     */
    protected void initPos(int x, int z) {
        this.chunkSeed = this.worldSeed;
        this.chunkSeed = mix(this.chunkSeed, x);
        this.chunkSeed = mix(this.chunkSeed, z);
        this.chunkSeed = mix(this.chunkSeed, x);
        this.chunkSeed = mix(this.chunkSeed, z);
    }

    /**
     * Next value in 0..bound-1 of the current cell's sequence.
     */
    protected int nextInt(int bound) {
        int value = (int)((this.chunkSeed >> 24) % (long)bound);
        if (value < 0) {
            value += bound;
        }
        this.chunkSeed = mix(this.chunkSeed, this.worldSeed);
        return value;
    }

    public abstract int[] generate(int x, int z, int width, int height);

    /**
     * The four stages a world reads, all seeded from the world seed: biome ids per 4x4 block
     * area, biome ids per block, and the temperature and rainfall maps (fixed point, 65536 = 1).
     */
    public static Layer[] createLayers(long seed) {
        Layer land = new RandomFillLayer(1L);
        land = new FuzzyZoomLayer(2000L, land);
        land = new IslandLayer(1L, land);
        land = new ZoomLayer(2001L, land);
        land = new IslandLayer(2L, land);
        land = new ZoomLayer(2002L, land);
        land = new IslandLayer(3L, land);
        Layer biomes = new TileMapLayer(200L, land);
        biomes = new ZoomLayer(1000L, biomes);
        biomes = new ZoomLayer(1001L, biomes);
        Layer rivers = new EdgeLayer(1L, new ZoomLayer(1002L, new ZoomLayer(1003L, land)));
        Layer blended = new BlendLayer(100L, biomes, rivers);
        Layer perBlock = new VoronoiZoomLayer(10L, blended);
        Layer temperature = new WeightedBlendLayer(new IndexMapLayer(blended), blended, 1);
        Layer rainfall = new WeightedBlendLayer(new IndexMapLayer(blended), blended, 2);
        Layer[] layers = new Layer[] {blended, perBlock, temperature, rainfall};
        for (Layer layer : layers) {
            layer.setSeed(seed);
        }
        return layers;
    }
}
