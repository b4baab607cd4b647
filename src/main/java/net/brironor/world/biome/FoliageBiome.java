/*
 * Biome that retunes inherited decorator counts and fog color, always returns the inherited
 * defaultFeature from chooseSpawn, and blends grass and foliage colors toward one fixed tint. Both
 * color methods read light and brightness from the level's tile renderer at the given position.
 */
package net.brironor.world.biome;

import net.zallenex.world.biome.Biome;

import java.util.Random;

import net.lannonia.for_.Colorizer;
import net.brironor.common.GrassColorizer;
import net.lannonia.for_.LevelAccess;
import net.lannolor.feature.Feature;

public class FoliageBiome extends Biome {

    protected FoliageBiome(int id) {
        super(id);
        decorator.treesPerChunk = 2;
        decorator.grassPerChunk = -999;
        decorator.reedsPerChunk = 1;
        decorator.deadBushPerChunk = 8;
        decorator.mushroomsPerChunk = 10;
        decorator.sugarCanesPerChunk = 1;
        decorator.sandPerChunk = 4;
        fogColor = 14745518;
    }

    @Override
    public Feature chooseSpawn(Random rand) {
        return defaultFeature;
    }

    // Averages the colorizer's color with a fixed tint; the mask keeps the halving from carrying between channels.
    @Override
    public int getGrassColor(LevelAccess level, int x, int y, int z) {
        return ((GrassColorizer.getColor(level.getTileRenderer().getLightAt(x, y, z),
                level.getTileRenderer().getBrightness(x, z)) & 16711422) + 5115470) / 2;
    }

    @Override
    public int getFoliageColor(LevelAccess level, int x, int y, int z) {
        // Same blend as getGrassColor but starting from Colorizer instead of GrassColorizer;
        // brightness depends only on x and z, while light uses all three coordinates.
        return ((Colorizer.getColor(level.getTileRenderer().getLightAt(x, y, z),
                level.getTileRenderer().getBrightness(x, z)) & 16711422) + 5115470) / 2;
    }
}
