package net.brironor.world.biome;

public class AbstractBiome extends Biome {

    /**
     * Protected constructor that adds nothing to Biome's setup.
     */
    protected AbstractBiome(int id) {
        super(id);
    }
}
