/*
 * A plain tile built with the DIRT_PLAIN modifier and no added behaviour.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;

public class FlatBlock extends Tile {

    public FlatBlock(int i, int j) {
        super( i, j, Modifier.DIRT_PLAIN );
    }
}
