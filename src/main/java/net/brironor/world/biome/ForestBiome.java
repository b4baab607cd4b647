/*
 * Biome that empties all three inherited spawn lists, then refills only the monster list with
 * three entries, so it has no creature or ambient spawns after construction.
 */
package net.brironor.world.biome;

import net.zallenex.world.biome.Biome;

import net.brironor.mob.CommonMonster;
import net.raltenex.LivingEntity;
import net.raltenex.LivingState;
import net.brironor.common.SpawnEntry;

public class ForestBiome extends Biome {

    public ForestBiome(int id) {
        super(id);
        monsterSpawns.clear();
        creatureSpawns.clear();
        ambientSpawns.clear();

        monsterSpawns.add(new SpawnEntry(LivingEntity.class, 50, 4, 4));
        monsterSpawns.add(new SpawnEntry(CommonMonster.class, 100, 4, 4));
        monsterSpawns.add(new SpawnEntry(LivingState.class, 1, 4, 4));
    }
}
