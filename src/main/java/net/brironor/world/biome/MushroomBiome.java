/*
 * Biome with one tree, ten flowers and no grass per chunk; chooseSpawn returns null for every call
 * without consulting rand.
 */
package net.brironor.world.biome;

import net.zallenex.world.biome.Biome;

import java.util.Random;

import net.lannolor.feature.Feature;

public class MushroomBiome extends Biome {
    public MushroomBiome(int id) {
        super(id);
        decorator.treesPerChunk = 1;
        decorator.flowersPerChunk = 10;

        decorator.grassPerChunk = 0;
    }

    @Override
    public Feature chooseSpawn(Random rand) {
        return null;
    }
}
