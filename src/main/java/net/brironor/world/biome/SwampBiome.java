/*
 * Biome that appends one WildAnimal entry to the inherited creature spawns, keeping existing ones,
 * and picks between two tree features at random.
 */
package net.brironor.world.biome;

import net.zallenex.world.biome.Biome;

import java.util.Random;

import net.brironor.mob.WildAnimal;
import net.brironor.common.SpawnEntry;
import net.lannolor.feature.Feature;
import net.lannolor.feature.TreeFeature;
import net.lannolor.feature.SpruceTreeFeature;

public class SwampBiome extends Biome {

    public SwampBiome(int id) {
        super(id);
        creatureSpawns.add(new SpawnEntry(WildAnimal.class, 8, 4, 4));

        decorator.treesPerChunk = 10;
        decorator.flowersPerChunk = 1;
    }

    @Override
    public Feature chooseSpawn(Random rand) {
        // One in three calls gives a spruce, the rest a plain tree; each call allocates a new
        // feature.
        if (rand.nextInt(3) == 0) {
            return new SpruceTreeFeature();
        }
        return new TreeFeature(false);
    }
}
