/*
 * Sets the inherited width and height fields on each placeBlocks call: with the flag set, width
 * gets a block id and height 0 to 2 from one random float; without it, both become 0.
 */
package net.obmetra.structure;

import java.util.Random;

import net.brironor.block.Block;
import net.zaldetec.Tile;

class GrassDecorator extends SizedPiece {

    GrassDecorator() {
    }

    @Override
    public void placeBlocks(Random random, int x, int y, int z, boolean bl) {
       
        if (bl) {
            width = Tile.stoneBrick.blockId;
            float f = random.nextFloat();
            
            // An f below 0.2 gives 2, below 0.5 gives 1, and below 0.55 swaps in silverfish with
            // 2; anything else gives 0.
            if (f < .2F) height = 2;
            
            else if (f < .5F)  height = 1;
            
            else if (f < .55F) {
                width = Tile.silverfishBlock.blockId;
                height = 2;
            }
            else height = 0;
        }
        else {
            height = 0;
            width  = 0;
        }
    }
    
    GrassDecorator(DepthFilter filter) {
        this();
    }
}
