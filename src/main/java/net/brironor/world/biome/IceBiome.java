/*
 * Biome with ten trees and ten flowers per chunk whose chooseSpawn returns null for every call,
 * ignoring rand.
 */
package net.brironor.world.biome;

import net.zallenex.world.biome.Biome;

import java.util.Random;

import net.lannolor.feature.Feature;

public class IceBiome extends Biome {
    public IceBiome(int id) {
        super(id);
        decorator.treesPerChunk = 10;
        decorator.flowersPerChunk = 10;
    }

    @Override
    public Feature chooseSpawn(Random rand) {
        return null;
    }
}
