/*
 * A PlantBlock variant that drops nothing, because quantityDropped always returns zero.
 */
package net.zaldetec;

import java.util.Random;

public class NoDropBlock extends PlantBlock {
    public NoDropBlock(int i, int j) {
        super(i, j);
    }

    public int quantityDropped(Random random) {
        return 0;
    }
}
