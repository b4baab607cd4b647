/*
 * Base for world generators: subclasses implement generate at a position and may write blocks
 * through placeBlock, whose neighbour notification is fixed per instance at construction and off
 * by default.
 */
package net.lannolor.feature;

import java.util.Random;

public abstract class Feature {

    private final boolean notifyNeighbors;

    public Feature() {
        this.notifyNeighbors = false;
    }

    public Feature(boolean notifyNeighbors) {
        this.notifyNeighbors = notifyNeighbors;
    }

    public abstract boolean generate(World world, Random random, int x, int y, int z);

    /**
     * Does nothing here; a hook subclasses may override.
     */
    public void prepare(double x, double y, double z) {
    }

    protected void placeBlock(World world, int x, int y, int z, int blockId, int meta) {
        if (this.notifyNeighbors) {
            world.setBlockAndMetadataWithNotify(x, y, z, blockId, meta);
        } else {
            world.setBlockAndMetadataRaw(x, y, z, blockId, meta);
        }
    }
}
