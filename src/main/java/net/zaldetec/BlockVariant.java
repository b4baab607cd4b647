/*
 * Chooses per-side textures from metadata and drops zero to two copies of itself.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;

public class BlockVariant extends Tile {
    
    private int textureOffset;
    
    public BlockVariant(int id, Modifier mat, int tex, int texOff) {
        super(id, tex, mat);
        this.textureOffset = texOff;
    }
    
    @Override
    public int getTexture(int i, int j) {
        // Metadata 10 gives textureIndex-1 on sides above 1. Metadata 1-9 act as a 3x3 grid, and
        // matching sides get textureIndex-16-textureOffset: side 1 for all nine values, side 2 for
        // 1-3, side 3 for 7-9, side 4 for 1,4,7 and side 5 for 3,6,9. For example, textureIndex
        // 100 with offset 2 gives 82.
        if (j == 10 && i > 1) {
            return textureIndex - 1;
        }
        if (j >= 1 && j <= 9 && i == 1) {
            return (textureIndex - 16) - textureOffset;
        }
        if (j >= 1 && j <= 3 && i == 2) {
            return (textureIndex - 16) - textureOffset;
        }
        if (j >= 7 && j <= 9 && i == 3) {
            return (textureIndex - 16) - textureOffset;
        }
        if ((j == 1 || j == 4 || j == 7) && i == 4) {
            return (textureIndex - 16) - textureOffset;
        }
        if ((j == 3 || j == 6 || j == 9) && i == 5) {
            return (textureIndex - 16) - textureOffset;
        } else {
            return textureIndex;
        }
    }
    
    @Override
    public int quantityDropped(Random random) {
        // nextInt(10)-7 spans -7..2, and negatives clamp to 0, so 8 of 10 rolls drop nothing, one
        // drops 1 and one drops 2.
        int i = random.nextInt(10) - 7;
        if (i < 0) {
            i = 0;
        }
        return i;
    }
    
    @Override
    public int idDropped(int i, Random random) {
        return id;
    }
}
