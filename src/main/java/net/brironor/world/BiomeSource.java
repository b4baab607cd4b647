package net.brironor.world;

import net.zallenex.world.biome.Biome;

/** Tells which biome lies at a block column. */
public interface BiomeSource {

    Biome getBiomeAt(int x, int z);
}
