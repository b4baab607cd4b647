/*
 * A block that shows the dirt texture on sides 0 and 1 and its own texture on the others, and
 * drops nothing.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;

public class Grass extends Tile {

    public Grass(int xx, int texture) {
        super(xx, texture, Modifier.WOOD_PINNED);
    }

    @Override
    public int getSideTexture(int side) {
        if (side <= 1) {
            return Tile.dirt.textureIndex;
        }
        return textureIndex;
    }

    public int quantityDropped(Random random) {
        return 0;
    }
}
