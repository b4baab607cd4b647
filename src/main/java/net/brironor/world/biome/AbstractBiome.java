/*
 * Base biome that only passes its numeric id up to Biome.
 */
package net.brironor.world.biome;

import net.zallenex.world.biome.Biome;

public class AbstractBiome extends Biome {

    protected AbstractBiome(int id) {
        super(id);
    }
}
