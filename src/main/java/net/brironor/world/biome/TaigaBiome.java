/*
 * Biome adding a WildAnimal creature spawn and choosing among three inherited tree features by
 * chance.
 */
package net.brironor.world.biome;

import net.zallenex.world.biome.Biome;

import java.util.Random;

import net.brironor.mob.WildAnimal;
import net.brironor.common.SpawnEntry;
import net.lannolor.feature.Feature;

public class TaigaBiome extends Biome {
    public TaigaBiome(int id) {
        super(id);
        creatureSpawns.add(new SpawnEntry(WildAnimal.class, 5, 4, 4));

        decorator.treesPerChunk = 10;
        decorator.flowersPerChunk = 2;
    }

    @Override
    public Feature chooseSpawn(Random rand) {
        // Checks run in order, so odds are 1/5 big tree, 4/5 × 1/10 = 8% mega tree, and the
        // remaining 72% the ordinary tree.
        if (rand.nextInt(5) == 0) {
            return bigTreeFeature;
        }
        if (rand.nextInt(10) == 0) {
            return megaTreeFeature;
        }
        return treeFeature;
    }
}
