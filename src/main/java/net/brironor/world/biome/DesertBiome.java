/*
 * Biome that only retunes the inherited decorator's per-chunk tree, grass and flower counts.
 */
package net.brironor.world.biome;

import net.zallenex.world.biome.Biome;

public class DesertBiome extends Biome {
    protected DesertBiome(int id) {
        super(id);

        decorator.treesPerChunk = -999;
        decorator.grassPerChunk = 4;
        decorator.flowersPerChunk = 10;
    }
}
